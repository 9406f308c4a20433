/*
 * Runs the server's main on a background thread against an in-memory naming service, then checks
 * its validation and voice-key answers through a separate client ORB. Setup picks a free port and
 * starts the naming ORB on it. It captures the ORB that main creates through a user configurator,
 * then polls the naming service until the binding appears. Teardown shuts all three ORBs down,
 * which lets main's orb.run return so its thread can end. Time-based tests accept any second the
 * remote call spanned, because the server reads the clock itself.
 */
package com.lanrefen.ivrphone.corba.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExtHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.spi.orb.DataCollector;
import com.sun.corba.ee.spi.orb.ORBConfigurator;

/**
 * Starts the naming service and DynamicVoiceKeysInterfaceServer.main on a free port, then calls
 * the server through the naming service from a client ORB.
 */
class DynamicVoiceKeysInterfaceServerTest{

    /**
     * While this property is set, each ORB initialised names ServerOrbCapture as a user
     * configurator and calls its configure.
     */
    private static final String CAPTURE_PROPERTY =
        "com.sun.corba.ee.ORBUserConfigurators." + ServerOrbCapture.class.getName();
    /**
     * Capacity is one because only main's ORB should start while the property is set; a second add
     * would throw IllegalStateException.
     */
    private static final BlockingQueue<ORB> serverOrbs = new ArrayBlockingQueue<ORB>(1);

    private static ORB nameOrb;
    private static ORB serverOrb;
    private static ORB clientOrb;
    private static Thread serverThread;
    private static DynamicVoiceKeysInterface server;

    /** Hands the test the ORB that main creates, so that the test can shut it down. */
    public static class ServerOrbCapture implements ORBConfigurator{
        public void configure(DataCollector collector, com.sun.corba.ee.spi.orb.ORB orb){
            serverOrbs.add(orb);
        }
    }

    @BeforeAll
    static void startNamingServiceAndServer() throws Exception{
        String port;
        // Port 0 makes the system pick a free port, and the socket is closed at once so the naming
        // ORB can listen on it.
        try (ServerSocket socket = new ServerSocket(0)){
            port = Integer.toString(socket.getLocalPort());
        }
        Properties nameProperties = new Properties();
        nameProperties.put("org.omg.CORBA.ORBInitialPort", port);
        // The naming ORB listens on the same port that the server and client pass as
        // -ORBInitialPort, so their NameService lookups reach it.
        nameProperties.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
        nameOrb = ORB.init(new String[0], nameProperties);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB)nameOrb);

        String args[] = {"-ORBInitialPort", port, "-ORBInitialHost", "localhost"};
        // Set just around main's ORB.init and cleared afterwards, so the client ORB is not
        // captured.
        System.setProperty(CAPTURE_PROPERTY, "");
        serverThread = new Thread(() -> {
            try{
                DynamicVoiceKeysInterfaceServer.main(args);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        serverThread.start();
        // Waits up to 30 seconds and gives null if main never created an ORB; stopAll then skips
        // it.
        serverOrb = serverOrbs.poll(30, TimeUnit.SECONDS);
        System.clearProperty(CAPTURE_PROPERTY);

        clientOrb = ORB.init(args, null);
        long deadline = System.currentTimeMillis() + 30000;
        // main binds only after activating the POA, so NotFound means not yet bound; this retries
        // every 100 ms until the 30 second deadline.
        while (server == null){
            try{
                server = DynamicVoiceKeysInterfaceHelper.narrow(NamingContextExtHelper.narrow(
                    clientOrb.resolve_initial_references("NameService")).resolve_str("DynamicVoiceKeysInterface"));
            } catch (org.omg.CosNaming.NamingContextPackage.NotFound e){
                assertTrue(System.currentTimeMillis() < deadline, "server not bound in time");
                Thread.sleep(100);
            }
        }
    }

    @AfterAll
    static void stopAll() throws Exception{
        // Shutting down the server ORB makes orb.run return inside main, so the thread can end;
        // the join below checks this.
        for (ORB orb : new ORB[]{clientOrb, serverOrb, nameOrb}){
            if (orb != null){
                orb.shutdown(true);
                orb.destroy();
            }
        }
        serverThread.join(10000);
        assertFalse(serverThread.isAlive());
    }

    /** Integers are spoken through NumberVoiceKey with Indian grouping; strings stand as they are. */
    private static List<String> spoken(Object... parts){
        // For example, spoken(5, "Hour") gives NumberVoiceKey's Indian words for 5 followed by
        // "Hour".
        List<String> keys = new ArrayList<String>();
        for (Object part : parts){
            if (part instanceof Integer){
                for (Object key : new NumberVoiceKey().convertNumberVoiceKey((Integer)part, true))
                    keys.add((String)key);
            } else{
                keys.add((String)part);
            }
        }
        return keys;
    }

    /** Asks for the keys and checks them against every second that the call spanned. */
    private static void assertKeysOfNow(int index, boolean date){
        Calendar calendar = Calendar.getInstance();
        // Truncates to the whole second, so that second is also a candidate: a start at .700 and
        // an end 500 ms later gives t = .000 and 1.000, two candidate lists.
        long before = calendar.getTimeInMillis() / 1000 * 1000;
        List<String> actual = Arrays.asList(server.getVoiceKeys("DateTimeIVR", "FirstLevel", index));
        long after = System.currentTimeMillis();
        List<List<String>> expected = new ArrayList<List<String>>();
        for (long t = before; t <= after; t += 1000){
            calendar.setTimeInMillis(t);
            if (date)
                expected.add(spoken(calendar.get(Calendar.DATE),
                    new DateFormatSymbols(Locale.ENGLISH).getMonths()[calendar.get(Calendar.MONTH)],
                    calendar.get(Calendar.YEAR)));
            else
                expected.add(spoken(calendar.get(Calendar.HOUR_OF_DAY), "Hour",
                    calendar.get(Calendar.MINUTE), "Minute", calendar.get(Calendar.SECOND), "Second"));
        }
        // List equality compares element by element, so the order and count of keys must match one
        // candidate exactly.
        assertTrue(expected.contains(actual), actual + " is none of " + expected);
    }

    @Test
    void validateDataAcceptsOnlyKnownNumbers(){
        assertTrue(server.validateData("DataValidationIVR", "FirstLevel", "15672349"));
        assertFalse(server.validateData("DataValidationIVR", "FirstLevel", "12345678"));
    }

    @Test
    void valueLevelSpeaksTheValidatedValue(){
        // ValueLevel speaks the value stored by the preceding validateData call; the expected keys
        // equal NumberVoiceKey's words for 1000090.
        assertTrue(server.validateData("DataValidationIVR", "FirstLevel", "23472408"));
        assertArrayEquals(new String[]{"Ten", "Lakh", "Ninety"},
            server.getVoiceKeys("DataValidationIVR", "ValueLevel", 0));
    }

    @Test
    void dateSpeaksDayMonthAndYear(){
        assertKeysOfNow(1, true);
    }

    @Test
    void timeSpeaksHourMinuteAndSecond(){
        assertKeysOfNow(3, false);
    }

    @Test
    void unknownIvrGivesNoKeys(){
        // An unknown IVR yields an empty array, not null or an exception.
        assertEquals(0, server.getVoiceKeys("UnknownIVR", "FirstLevel", 1).length);
    }
}
