/*
 * Builds a remote monitor window that connects to the given host and port, then moves one of three
 * bars for each level line it receives. Each connect runs a new JalroRio Client and a background
 * thread that reads lines until the stream ends. A failed connection or a bad port shows a dialog
 * and leaves the window open for another try.
 */
package servreSide;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import my.JalroRio.Client;

/**
 * Fenêtre du moniteur distant: suit les niveaux des gaz envoyés par le simulateur
 */
public class ClientUI extends JFrame {

    JTextField jTFHost = new JTextField("localhost", 10);
    JTextField jTFPort = new JTextField("5000", 5);
    JButton jBConnect = new JButton("Connecter");
    /**
     * The bars are indexed by gas number minus one: gas 1 is bar 0 and gas 3 is bar 2.
     */
    JProgressBar[] jPBGas = {new JProgressBar(0, 100), new JProgressBar(0, 100), new JProgressBar(0, 100)};

    public ClientUI() {
        super("Moniteur des gaz");
        JPanel panel = new JPanel(new GridLayout(0, 1));
        JPanel connection = new JPanel(new FlowLayout(FlowLayout.LEFT));
        connection.add(new JLabel("Hôte"));
        connection.add(jTFHost);
        connection.add(new JLabel("Port"));
        connection.add(jTFPort);
        connection.add(jBConnect);
        panel.add(connection);
        for (int i = 0; i < jPBGas.length; i++) {
            JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
            row.add(new JLabel("Gaz " + (i + 1)));
            jPBGas[i].setStringPainted(true);
            row.add(jPBGas[i]);
            panel.add(row);
        }
        add(panel);
        jBConnect.addActionListener(e -> connect());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    private void connect() {
        Client client = new Client(this);
        try {
            // parseInt throws NumberFormatException, which is an IllegalArgumentException. A
            // non-numeric port and a failed connection therefore reach the same dialog.
            client.Start(jTFHost.getText().trim(), Integer.parseInt(jTFPort.getText().trim()));
        } catch (IOException | IllegalArgumentException ex) {
            JOptionPane.showMessageDialog(this, "la connexion à " + jTFHost.getText() + ":" + jTFPort.getText()
                    + " a échoué!\n-" + ex.getMessage());
            return;
        }
        // Reading happens off the event thread so the window stays responsive. The loop ends when
        // ReadData returns null.
        new Thread(() -> {
            try {
                String line;
                // une ligne par niveau: "LG" + numéro du gaz + niveau
                while ((line = client.ReadData()) != null) {
                    if (line.startsWith("LG")) {
                        // For example, "LG142" takes character '1' to index 0 and substring "42"
                        // to value 42, and "LG3100" sets bar 2 to 100. Only a single-digit gas
                        // number is read.
                        jPBGas[line.charAt(2) - '1'].setValue(Integer.parseInt(line.substring(3)));
                    }
                }
            } catch (IOException ex) {
                // A read failure is shown in a dialog, and the reader thread then ends.
                JOptionPane.showMessageDialog(this, "read message a échoué!\n-" + ex.getMessage());
            }
        }).start();
    }
}
