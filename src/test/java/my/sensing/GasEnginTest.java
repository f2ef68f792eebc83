/*
 * Checks that GasEngin draws each gas parameter within its configured range, and that SenderEngin
 * picks a send period according to the mode string.
 */
package my.sensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import my.model.Gas;

class GasEnginTest {

    /**
     * Both bounds are inclusive, and a failure message shows the value that fell outside them.
     */
    private static void assertBetween(int min, int max, int value) {
        assertTrue(value >= min && value <= max, value + " hors de [" + min + ", " + max + "]");
    }

    @Test
    void calculateValuesDrawsEachParameterInItsRange() {
        Gas gas = new Gas("gas1", 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0);
        // The ranges given are increase 0..10, update period 1..3 and leak period 60..90. The test
        // expects each minimum value to fall just above the previous bound: with bounds 1, 3, 5,
        // 8, 11 and 15, aeration level 2 lands in 2..3 and ventilation level 1 lands in 6..8.
        GasEngin engin = new GasEngin(gas, 1, 3, 0, 10, 60, 90, "ASYNC", 1, 3, 5, 8, 11, 15, 15, 15, null);
        // The 200 draws give the random values many chances to leave their ranges.
        for (int i = 0; i < 200; i++) {
            engin.calculateValues();
            assertBetween(0, 10, gas.getAugValue());
            assertBetween(1, 3, gas.getUpdatePeriod());
            assertBetween(60, 90, gas.getLeakPeriod());
            // With "ASYNC" passed here, the send period is expected to equal the update period.
            assertEquals(gas.getUpdatePeriod(), gas.getSendPeriod());
            assertBetween(1, 1, gas.getMinValAerationL1());
            assertBetween(2, 3, gas.getMinValAerationL2());
            assertBetween(4, 5, gas.getMinValAerationL3());
            assertBetween(6, 8, gas.getMinValVentialationL1());
            assertBetween(9, 11, gas.getMinValVentialationL2());
            assertBetween(12, 15, gas.getMinValGasInjGas1());
            assertBetween(12, 15, gas.getMinValGasInjGas2());
            assertBetween(12, 15, gas.getMinValGasInjGas3());
        }
    }

    @Test
    void calculateSenderPeriodFollowsTheMode() {
        SenderEngin engin = new SenderEngin(new Gas("gas1", 0, 0, 3, 60, 1, 0, 0, 0, 0, 0, 0, 0, 0));
        // "Sync" gives 1 and "Async" gives 3, which is the Gas's fourth constructor argument. Any
        // other mode falls back to 1.
        assertEquals(1, engin.calculateSenderPeriod("Sync"));
        assertEquals(3, engin.calculateSenderPeriod("Async"));
        assertEquals(1, engin.calculateSenderPeriod("Other"));
    }
}
