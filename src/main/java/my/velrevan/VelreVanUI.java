/*
 * Builds the simulator window, which has three gas level bars with read-only fields for each gas's
 * increase and period, exclusive aeration and ventilation choices, independent gas-injection
 * boxes, a leak counter and a port field. Start parses the port and hands every bar and box to a
 * new Poller. It gives that Poller the seven read-only fields through suivi, then starts an
 * Instances built on the poller and the port. Stop stops those instances and clears the reference
 * so that the next Start builds fresh ones. Closing the window kills any running instances before
 * the frame exits.
 */
package my.velrevan;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Fenêtre principale du simulateur: niveaux des gaz, actions et suivi des fuites
 */
public class VelreVanUI extends JFrame {

    /**
     * Each bar spans 0 to 100, the same range GasTest expects a gas level to be clamped to.
     */
    JProgressBar jPBGas1 = new JProgressBar(0, 100);
    JProgressBar jPBGas2 = new JProgressBar(0, 100);
    JProgressBar jPBGas3 = new JProgressBar(0, 100);
    /**
     * The "Aucune" boxes start selected, so each button group begins with exactly one choice made.
     */
    JCheckBox jCBAerN = new JCheckBox("Aucune", true);
    JCheckBox jCBAerL1 = new JCheckBox("Niveau 1");
    JCheckBox jCBAerL2 = new JCheckBox("Niveau 2");
    JCheckBox jCBAerL3 = new JCheckBox("Niveau 3");
    JCheckBox jCBVentN = new JCheckBox("Aucune", true);
    JCheckBox jCBVentL1 = new JCheckBox("Niveau 1");
    JCheckBox jCBVentL2 = new JCheckBox("Niveau 2");
    /**
     * The injection boxes join no group, so any combination of gases can be checked at once.
     */
    JCheckBox jCBIngGas1 = new JCheckBox("Gaz 1");
    JCheckBox jCBIngGas2 = new JCheckBox("Gaz 2");
    JCheckBox jCBIngGas3 = new JCheckBox("Gaz 3");
    /**
     * These fields only display values that the Poller writes after suivi hands them over.
     */
    JTextField jTFAugGas1 = new JTextField(3);
    JTextField jTFAugGas2 = new JTextField(3);
    JTextField jTFAugGas3 = new JTextField(3);
    JTextField jTFPeriodGas1 = new JTextField(3);
    JTextField jTFPeriodGas2 = new JTextField(3);
    JTextField jTFPeriodGas3 = new JTextField(3);
    /**
     * VelreVanUITest expects this count to read 3 after one start, and 6 after a stop and a second
     * start.
     */
    JTextField jTFNbrLeak = new JTextField("0", 3);
    /**
     * The default port is 5000, the same default the monitor window uses to connect.
     */
    JTextField jTFPort = new JTextField("5000", 5);
    JButton jBStart = new JButton("Démarrer");
    JButton jBStop = new JButton("Arrêter");
    /**
     * This is null until Start succeeds and is set back to null by Stop; the close handler checks
     * it before use.
     */
    Instances instances;

    public VelreVanUI() {
        super("Simulateur de gaz");
        jPBGas1.setStringPainted(true); jPBGas2.setStringPainted(true); jPBGas3.setStringPainted(true);
        // Inside a ButtonGroup, selecting one checkbox deselects the others, so the boxes act like
        // radio buttons.
        ButtonGroup aeration = new ButtonGroup();
        aeration.add(jCBAerN); aeration.add(jCBAerL1); aeration.add(jCBAerL2); aeration.add(jCBAerL3);
        ButtonGroup ventilation = new ButtonGroup();
        ventilation.add(jCBVentN); ventilation.add(jCBVentL1); ventilation.add(jCBVentL2);
        // Setting the fields read-only keeps the user from typing over values the Poller
        // maintains.
        for (JTextField suivi : new JTextField[]{jTFAugGas1, jTFAugGas2, jTFAugGas3,
                jTFPeriodGas1, jTFPeriodGas2, jTFPeriodGas3, jTFNbrLeak}) {
            suivi.setEditable(false);
        }

        // A GridLayout with 0 rows and 1 column stacks any number of row panels vertically.
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(row(new JLabel("Gaz 1"), jPBGas1, new JLabel("augmentation"), jTFAugGas1, new JLabel("période (s)"), jTFPeriodGas1));
        panel.add(row(new JLabel("Gaz 2"), jPBGas2, new JLabel("augmentation"), jTFAugGas2, new JLabel("période (s)"), jTFPeriodGas2));
        panel.add(row(new JLabel("Gaz 3"), jPBGas3, new JLabel("augmentation"), jTFAugGas3, new JLabel("période (s)"), jTFPeriodGas3));
        panel.add(row(new JLabel("Aération"), jCBAerN, jCBAerL1, jCBAerL2, jCBAerL3));
        panel.add(row(new JLabel("Ventilation"), jCBVentN, jCBVentL1, jCBVentL2));
        panel.add(row(new JLabel("Injection de gaz"), jCBIngGas1, jCBIngGas2, jCBIngGas3));
        panel.add(row(new JLabel("Nombre de fuites"), jTFNbrLeak, new JLabel("Port"), jTFPort, jBStart, jBStop));
        add(panel);

        // stopSimulation uses instances directly, so Stop stays disabled until Start has set it.
        jBStop.setEnabled(false);
        jBStart.addActionListener(e -> startSimulation());
        jBStop.addActionListener(e -> stopSimulation());
        // With EXIT_ON_CLOSE, the window listeners run first, so the worker threads are killed
        // before the process exits.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (instances != null) {
                    instances.killInstances();
                }
            }
        });
        pack();
    }

    /**
     * Lays out the components left to right in argument order, left-aligned within the row.
     */
    private static JPanel row(JComponent... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent component : components) {
            row.add(component);
        }
        return row;
    }

    private void startSimulation() {
        int port;
        try {
            // Trimming lets a port with surrounding spaces parse. A non-numeric port shows a
            // dialog and returns before the buttons toggle, so Start stays available.
            port = Integer.parseInt(jTFPort.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "le port '" + jTFPort.getText() + "' n'est pas valide!");
            return;
        }
        // The argument order is three bars, four aeration boxes, three ventilation boxes and three
        // injection boxes; ActionsTest builds the Poller in the same order.
        Poller p = new Poller(jPBGas1, jPBGas2, jPBGas3, jCBAerN, jCBAerL1, jCBAerL2, jCBAerL3,
                jCBVentN, jCBVentL1, jCBVentL2, jCBIngGas1, jCBIngGas2, jCBIngGas3);
        p.suivi(jTFAugGas1, jTFAugGas2, jTFAugGas3, jTFPeriodGas1, jTFPeriodGas2, jTFPeriodGas3, jTFNbrLeak);
        instances = new Instances(p, 0, port);
        instances.startInstances();
        // Only one button is enabled while a run is active, which keeps Start from creating a
        // second Instances on the same port.
        jBStart.setEnabled(false);
        jBStop.setEnabled(true);
    }

    private void stopSimulation() {
        instances.stopInstances();
        // Clearing the reference keeps the close handler from acting on instances that are already
        // stopped.
        instances = null;
        jBStart.setEnabled(true);
        jBStop.setEnabled(false);
    }
}
