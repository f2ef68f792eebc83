/*
 * Runs the real simulator window end to end on a free port. A Client reads the first three level
 * lines, and the test then waits for the tracking fields to fill. Next it checks that Stop ends
 * all nine worker threads, restarts, and checks that the kill used by window closing also ends
 * them.
 */
package my.velrevan;

import static java.time.Duration.ofSeconds;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ConnectException;
import java.net.ServerSocket;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import my.JalroRio.Client;

class VelreVanUITest {

    /**
     * Start is clicked with invokeAndWait so that ui.instances is set before this method returns.
     */
    private static void start(VelreVanUI ui) throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            ui.jTFPort.setText(free.getLocalPort() + "");
        }
        SwingUtilities.invokeAndWait(ui.jBStart::doClick);
    }

    /**
     * Waits until the leak count equals the expected text, each period field shows 1 to 3 and each
     * increase field shows a whole number.
     */
    private static void awaitLeaks(VelreVanUI ui, String nbrLeak) {
        assertTimeoutPreemptively(ofSeconds(5), () -> {
            while (!(nbrLeak.equals(ui.jTFNbrLeak.getText()) && ui.jTFPeriodGas1.getText().matches("[1-3]")
                    && ui.jTFPeriodGas2.getText().matches("[1-3]") && ui.jTFPeriodGas3.getText().matches("[1-3]")
                    && ui.jTFAugGas1.getText().matches("\\d+") && ui.jTFAugGas2.getText().matches("\\d+")
                    && ui.jTFAugGas3.getText().matches("\\d+"))) {
                Thread.sleep(20);
            }
        });
    }

    /**
     * These are three engines, three senders and three actuators, each joined with a bound so that
     * a hung thread fails the test.
     */
    private static void assertEnded(Instances instances) throws InterruptedException {
        for (Thread thread : new Thread[]{instances.gEngin1, instances.gEngin2, instances.gEngin3,
                instances.sGas1, instances.sGas2, instances.sGas3,
                instances.actAeration, instances.actVentilation, instances.actGasInjection}) {
            thread.join(5000);
            assertFalse(thread.isAlive(), thread.getClass().getSimpleName());
        }
    }

    @Test
    void startSendsTheLevelsAndCountsTheLeaksThenStopAndKillEndTheThreads() throws Exception {
        VelreVanUI ui = new VelreVanUI();
        ui.setVisible(true);
        start(ui);
        Client client = new Client(null);
        int port = Integer.parseInt(ui.jTFPort.getText());
        // Connection is retried on ConnectException because the senders may not be listening yet.
        String[] lines = assertTimeoutPreemptively(ofSeconds(5), () -> {
            while (true) {
                try {
                    client.Start("localhost", port);
                    return new String[]{client.ReadData(), client.ReadData(), client.ReadData()};
                } catch (ConnectException ex) {
                    Thread.sleep(50);
                }
            }
        });
        // Lines are expected in gas order, each with a level of one to three digits.
        assertTrue(lines[0].matches("LG1\\d{1,3}") && lines[1].matches("LG2\\d{1,3}") && lines[2].matches("LG3\\d{1,3}"),
                String.join(" ", lines));
        awaitLeaks(ui, "3");

        // The reference is kept because stopSimulation sets ui.instances to null.
        Instances first = ui.instances;
        SwingUtilities.invokeAndWait(ui.jBStop::doClick);
        assertEnded(first);
        start(ui);
        // The count is expected to reach 6, three more than after the first run.
        awaitLeaks(ui, "6");
        // ce que fait la fermeture de la fenêtre avant de quitter
        ui.instances.killInstances();
        assertEnded(ui.instances);
    }
}
