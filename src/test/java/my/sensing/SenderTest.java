/*
 * Checks that stopping a Sender ends its thread quickly and frees its port, both while it waits
 * for a monitor and after one has connected. Also checks that an out-of-range port makes a dialog
 * appear.
 */
package my.sensing;

import static java.time.Duration.ofSeconds;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.net.ServerSocket;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import my.JalroRio.Client;
import my.model.Gas;

class SenderTest {

    /**
     * One Gas stands in for all three, so the first line sent starts with "LG1".
     */
    private static Sender start(int port) {
        Gas gas = new Gas("gas1", 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0);
        Sender sender = new Sender(gas, gas, gas, port);
        sender.start();
        return sender;
    }

    @Test
    void stopEndsTheSenderWithoutMessageAndFreesItsPort() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port that is free at that moment.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // sans moniteur (le sender attend dans accept), puis avec un moniteur, sur le même port;
        // un message bloquerait le thread
        for (boolean monitor : new boolean[]{false, true}) {
            Sender sender = start(port);
            // The pause lets the sender reach accept before the client connects or stop is called.
            Thread.sleep(300);
            if (monitor) {
                Client client = new Client(null);
                client.Start("localhost", port);
                assertTrue(client.ReadData().matches("LG1\\d+"));
            }
            sender.stop();
            // The bounded join makes a hung thread fail the next assertion instead of blocking the
            // test.
            sender.thread.join(5000);
            assertFalse(sender.thread.isAlive());
        }
        // Binding the same port again throws if the sender still holds it, so this proves the port
        // was released.
        new ServerSocket(port).close();
    }

    @Test
    void aPortOutOfRangeIsShown() {
        // The value 70000 is above the highest TCP port, 65535.
        start(70000);
        // Polls all windows until a dialog is showing, then disposes it so it does not linger.
        // Fails after 5 s.
        assertTimeoutPreemptively(ofSeconds(5), () -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        window.dispose();
                        return;
                    }
                }
                Thread.sleep(20);
            }
        });
    }
}
