/*
 * Drives Poller and Actuator through plain checkboxes and three gases that start at level 50.
 * Checks how Poller reports the checked aeration, ventilation and injection choices, and that one
 * pass of each actuator lowers the right gases by the expected amount. Because these boxes share
 * no ButtonGroup, several boxes in a category can be checked at once, and the tests rely on that.
 */
package my.velrevan;

import static java.time.Duration.ofSeconds;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import javax.swing.JCheckBox;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import my.actuate.Actuator;
import my.model.Gas;

class ActionsTest {
    // aération aucune, niveaux 1-3; ventilation aucune, niveaux 1-2; injection gaz 1-3
    private final JCheckBox[] boxes = new JCheckBox[10];
    private Poller poller;
    private final Gas gas1 = gas("gas1");
    private final Gas gas2 = gas("gas2");
    private final Gas gas3 = gas("gas3");

    /**
     * The tests below expect aeration level 2 to lower a gas by 3, ventilation level 1 by 8 and
     * injection by 15. Those amounts match the values passed here.
     */
    private static Gas gas(String name) {
        return new Gas(name, 50, 0, 1, 60, 1, 1, 3, 5, 8, 11, 15, 15, 15);
    }

    @BeforeEach
    void setUp() {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = new JCheckBox();
        }
        // Index map: 0 to 3 are aeration (none, levels 1-3), 4 to 6 are ventilation (none, levels
        // 1-2), and 7 to 9 are injection for gases 1 to 3.
        poller = new Poller(new JProgressBar(0, 100), new JProgressBar(0, 100), new JProgressBar(0, 100),
                boxes[0], boxes[1], boxes[2], boxes[3], boxes[4], boxes[5], boxes[6], boxes[7], boxes[8], boxes[9]);
    }

    /**
     * Runs the actuator until the watched gas leaves 50, then stops it, so only one lowering step
     * is measured. Fails after 5 s.
     */
    private void lowerOnce(String action, Gas watched) {
        Actuator actuator = new Actuator(gas1, gas2, gas3, action, poller);
        actuator.start();
        assertTimeoutPreemptively(ofSeconds(5), () -> {
            while (watched.getValue() == 50) {
                Thread.sleep(20);
            }
        });
        actuator.stop();
    }

    @Test
    void getSpecActionGivesTheFirstCheckedLevel() {
        // With nothing checked, both return "No one".
        assertEquals("No one", poller.getSpecAction("Aeration"));
        assertEquals("No one", poller.getSpecAction("Ventilation"));
        boxes[3].setSelected(true);
        assertEquals("Level3", poller.getSpecAction("Aeration"));
        // With levels 2 and 3 both checked, the result is "Level2", so the lowest checked level
        // wins.
        boxes[2].setSelected(true);
        assertEquals("Level2", poller.getSpecAction("Aeration"));
        boxes[6].setSelected(true);
        assertEquals("Level2", poller.getSpecAction("Ventilation"));
    }

    @Test
    void getSpecActionInjectionMarksEachCheckedGas() {
        // Each slot of the array is "" for an unchecked gas or "GasN" for a checked one. The
        // return value is "No one" when nothing is checked; otherwise, as asserted here, it is the
        // last checked gas.
        String[] inject = new String[3];
        assertEquals("No one", poller.getSpecActionInjection(inject));
        assertArrayEquals(new String[]{"", "", ""}, inject);
        boxes[7].setSelected(true);
        boxes[9].setSelected(true);
        assertEquals("Gas3", poller.getSpecActionInjection(inject));
        assertArrayEquals(new String[]{"Gas1", "", "Gas3"}, inject);
    }

    @Test
    void aerationLowersAllThreeLevels() {
        // Box 2 is aeration level 2, so each gas drops by 3: 50 - 3 = 47.
        boxes[2].setSelected(true);
        lowerOnce("Aeration", gas3);
        assertArrayEquals(new int[]{47, 47, 47}, new int[]{gas1.getValue(), gas2.getValue(), gas3.getValue()});
    }

    @Test
    void ventilationLowersAllThreeLevels() {
        // Box 5 is ventilation level 1, so each gas drops by 8: 50 - 8 = 42.
        boxes[5].setSelected(true);
        lowerOnce("Ventilation", gas3);
        assertArrayEquals(new int[]{42, 42, 42}, new int[]{gas1.getValue(), gas2.getValue(), gas3.getValue()});
    }

    @Test
    void injectionLowersOnlyTheCheckedGas() {
        // Box 8 is injection for gas 2, so only gas 2 drops by 15: 50 - 15 = 35.
        boxes[8].setSelected(true);
        lowerOnce("GasInjection", gas2);
        assertArrayEquals(new int[]{50, 35, 50}, new int[]{gas1.getValue(), gas2.getValue(), gas3.getValue()});
    }

    @Test
    void noCheckedBoxLeavesTheActuatorsIdle() {
        // Only the "none" boxes are checked, so no action should report itself active.
        boxes[0].setSelected(true);
        boxes[4].setSelected(true);
        assertFalse(new Actuator(gas1, gas2, gas3, "Aeration", poller).CheckActivation());
        assertFalse(new Actuator(gas1, gas2, gas3, "Ventilation", poller).CheckActivation());
        assertFalse(new Actuator(gas1, gas2, gas3, "GasInjection", poller).CheckActivation());
    }
}
