/*
 * Checks that changeValue clamps the level to 0..100 when raising and lowering.
 */
package my.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GasTest {

    @Test
    void changeValueKeepsTheLevelBetween0And100() {
        Gas gas = new Gas("gas1", 95, 0, 1, 60, 1, 0, 0, 0, 0, 0, 0, 0, 0);
        // Here 95+10 clamps to 100, 100-30 gives 70, and 70-150 clamps to 0.
        gas.changeValue(10, "aug");
        assertEquals(100, gas.getValue());
        gas.changeValue(30, "min");
        assertEquals(70, gas.getValue());
        gas.changeValue(150, "min");
        assertEquals(0, gas.getValue());
    }
}
