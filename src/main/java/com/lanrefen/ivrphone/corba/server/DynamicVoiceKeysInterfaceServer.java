package com.lanrefen.ivrphone.corba.server;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Starts the ORB from the command line (-ORBInitialPort, -ORBInitialHost), serves one
 * DynamicVoiceKeysInterfaceServant and binds it in the naming service as DynamicVoiceKeysInterface.
 */
public class DynamicVoiceKeysInterfaceServer{

    public static void main(String args[]) throws Exception{
        ORB orb = ORB.init(args, null);
        POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        rootPOA.the_POAManager().activate();
        DynamicVoiceKeysInterfaceServant servant = new DynamicVoiceKeysInterfaceServant();
        servant.setORB(orb);
        DynamicVoiceKeysInterface reference =
            DynamicVoiceKeysInterfaceHelper.narrow(rootPOA.servant_to_reference(servant));
        NamingContextExt namingContext =
            NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        NameComponent path[] = namingContext.to_name("DynamicVoiceKeysInterface");
        // rebind replaces the binding a previous run left, so a restart works.
        namingContext.rebind(path, reference);
        System.out.println("DynamicVoiceKeysInterfaceServer ready");
        orb.run();
    }
}
