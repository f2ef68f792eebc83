/*
 * Checks the monitor window in two cases. Level lines written by a local server should move the
 * matching bars. A refused connection should show a dialog owned by the window while the window
 * stays open and Connect stays enabled.
 */
package servreSide;

import static java.time.Duration.ofSeconds;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ClientUITest {

    @Test
    void theBarsFollowTheLevelLines() throws Exception {
        ClientUI ui = new ClientUI();
        ui.setVisible(true);
        // The server listens on loopback with a backlog of 1. The client's connect can complete
        // against that backlog before accept runs.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ui.jTFPort.setText(server.getLocalPort() + "");
            SwingUtilities.invokeAndWait(ui.jBConnect::doClick);
            try (Socket socket = server.accept(); PrintWriter out = new PrintWriter(socket.getOutputStream(), true)) {
                // "LG142" sets bar 0 to 42, "LG27" sets bar 1 to 7 and "LG3100" sets bar 2 to 100.
                out.println("LG142");
                out.println("LG27");
                out.println("LG3100");
                assertTimeoutPreemptively(ofSeconds(5), () -> {
                    // A single reader thread handles the lines in order, so once bar 2 reads 100
                    // the two earlier bars are already set.
                    while (ui.jPBGas[2].getValue() != 100) {
                        Thread.sleep(20);
                    }
                });
                assertArrayEquals(new int[]{42, 7, 100},
                        Arrays.stream(ui.jPBGas).mapToInt(bar -> bar.getValue()).toArray());
            }
        }
    }

    @Test
    void aRefusedConnectionSaysSoAndTheWindowStays() throws Exception {
        ClientUI ui = new ClientUI();
        ui.setVisible(true);
        // Closing the socket leaves the port with no listener, so the connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            ui.jTFPort.setText(free.getLocalPort() + "");
        }
        // invokeLater is used because the modal dialog holds up the click until it is dismissed,
        // and invokeAndWait would block this test.
        SwingUtilities.invokeLater(ui.jBConnect::doClick);
        JDialog dialog = assertTimeoutPreemptively(ofSeconds(5), () -> {
            while (true) {
                for (Window window : Window.getWindows()) {
                    // Checking the owner picks the dialog that belongs to this window.
                    if (window instanceof JDialog && window.getOwner() == ui && window.isShowing()) {
                        return (JDialog) window;
                    }
                }
                Thread.sleep(20);
            }
        });
        // The option pane is the dialog's first content component, and its message is the text
        // built in connect.
        String message = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        SwingUtilities.invokeAndWait(dialog::dispose);
        assertTrue(message.startsWith("la connexion à localhost:"), message);
        // After the failure the window is still showing and Connect can be pressed again.
        assertTrue(ui.isShowing() && ui.jBConnect.isEnabled());
    }
}
