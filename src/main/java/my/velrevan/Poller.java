/*
 * Links the worker threads to the Swing window. It keeps references to the window's progress bars,
 * action checkboxes and leak text fields, tells the actuators which action phase is ticked, and
 * writes gas values and leak statistics back into the widgets. The constructor supplies the bars
 * and checkboxes, while suivi supplies the text fields and must therefore be called before
 * updateSuivi. Reads and writes go straight to the components from whichever thread calls them,
 * with per-component locks only around the progress bars and the leak counter.
 */
package my.velrevan;

import javax.swing.JCheckBox;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class Poller {

    /**
     * Instance sur l'objet progressBar
     */
    private JProgressBar jPBGas1;
    private JProgressBar jPBGas2;
    private JProgressBar jPBGas3;
    private JCheckBox jCBAerN;
    private JCheckBox jCBAerL1;
    private JCheckBox jCBAerL2;
    private JCheckBox jCBAerL3;
    private JCheckBox jCBVentN;
    private JCheckBox jCBVentL1;
    private JCheckBox jCBVentL2;
    private JCheckBox jCBIngGas1;
    private JCheckBox jCBIngGas2;
    private JCheckBox jCBIngGas3;
    private JTextField jTFAugGas1;
    private JTextField jTFAugGas2;
    private JTextField jTFAugGas3;
    private JTextField jTFPeriodGas1;
    private JTextField jTFPeriodGas2;
    private JTextField jTFPeriodGas3;
    private JTextField jTFNbrLeak;
    /**
     * Reset to 0 by suivi; otherwise read and written only through its getter and setter.
     */
    private int nbrLeak;

    public int getNbrLeak() {
        return nbrLeak;
    }

    public void setNbrLeak(int nbrLeak) {
        this.nbrLeak = nbrLeak;
    }

    /**
     * Stores the seven text fields that updateSuivi writes to and resets nbrLeak.
     */
    public void suivi(JTextField jTFAugGas1,JTextField jTFAugGas2,JTextField jTFAugGas3,
                      JTextField jTFPeriodGas1,JTextField jTFPeriodGas2,JTextField jTFPeriodGas3,
                      JTextField jTFNbrLeak){
        this.jTFAugGas1=jTFAugGas1;
        this.jTFAugGas2=jTFAugGas2;
        this.jTFAugGas3=jTFAugGas3;
        this.jTFPeriodGas1=jTFPeriodGas1;
        this.jTFPeriodGas2=jTFPeriodGas2;
        this.jTFPeriodGas3=jTFPeriodGas3;
        this.jTFNbrLeak=jTFNbrLeak;
        this.nbrLeak=0;
    }
    /**
     * Records one leak for gasName: it increments the count held as text in jTFNbrLeak and shows
     * that leak's amount and period for the gas. An unknown name still counts the leak.
     */
    public void updateSuivi(int augGas, int periodGas, String gasName) {

        /*
        visualiser et incrementer le nombre de fuit
         */
        synchronized (jTFNbrLeak) {
            int nbrleak = Integer.parseInt(this.jTFNbrLeak.getText())+1;
            this.jTFNbrLeak.setText(nbrleak+"");
        }
        switch(gasName){
            case "gas1":
                this.jTFAugGas1.setText(augGas+"");
                this.jTFPeriodGas1.setText(periodGas+"");
                break;
            case "gas2":
                this.jTFAugGas2.setText(augGas+"");
                this.jTFPeriodGas2.setText(periodGas+"");
                break;
            case "gas3":
                this.jTFAugGas3.setText(augGas+"");
                this.jTFPeriodGas3.setText(periodGas+"");
                break;
            default:
                break;
        }


    }
    /**
     * Constructeur
     * @param jPBGas1 l'objet progressBar correspondant au gas1 sur l'interface graphique
     * @param jPBGas2 l'objet progressBar correspondant au gas2 sur l'interface graphique
     * @param jPBGas3 l'objet progressBar correspondant au gas3 sur l'interface graphique
     */
    public Poller(JProgressBar jPBGas1, JProgressBar jPBGas2, JProgressBar jPBGas3, JCheckBox jCBAerN, JCheckBox jCBAerL1, JCheckBox jCBAerL2, JCheckBox jCBAerL3, JCheckBox jCBVentN, JCheckBox jCBVentL1, JCheckBox jCBVentL2, JCheckBox jCBIngGas1, JCheckBox jCBIngGas2, JCheckBox jCBIngGas3) {
        this.jPBGas1 = jPBGas1;
        this.jPBGas2 = jPBGas2;
        this.jPBGas3 = jPBGas3;
        this.jCBAerN = jCBAerN;
        this.jCBAerL1 = jCBAerL1;
        this.jCBAerL2 = jCBAerL2;
        this.jCBAerL3 = jCBAerL3;
        this.jCBVentN = jCBVentN;
        this.jCBVentL1 = jCBVentL1;
        this.jCBVentL2 = jCBVentL2;
        this.jCBIngGas1 = jCBIngGas1;
        this.jCBIngGas2 = jCBIngGas2;
        this.jCBIngGas3 = jCBIngGas3;
    }

    /**
     * Donner le dernier valeur au gas se situe au index x dans l'interface graphique
     * @param value dernière valeur de gas
     * @param gasName type de gas
     */
    public void writeUIGasValue(int value, String gasName) {
        // Names other than "gas1", "gas2" and "gas3" only print a message; each bar is locked
        // while its value is set.
        switch(gasName){
            case "gas1":
                synchronized (this.jPBGas1) {
                    this.jPBGas1.setValue(value);
                }
                break;
            case "gas2":
                synchronized (this.jPBGas2) {
                this.jPBGas2.setValue(value);
                }
                break;
            case "gas3":
                synchronized (this.jPBGas3) {
                this.jPBGas3.setValue(value);
                }
                break;
            default:
                System.out.println("Invalid gas type");
                break;
        }
    }

    /**
     * Récuperer les valeurs entrées dans l'interface graphique
     * @param action type de action utilisé
     * @return phase utilisé par le type de action entré
     */
    public String getSpecAction(String action){

        // Stays "No one" when no level box is ticked or when the action is neither "Aeration" nor
        // "Ventilation"; the N boxes are never read.
        String value = "No one";
        switch(action){
            case "Aeration":
                // The first ticked level wins, so with L1 and L3 both ticked the result is
                // "Level1".
                if(this.jCBAerL1.isSelected()) {
                    value = "Level1";
                }
                else if(this.jCBAerL2.isSelected()){
                    value = "Level2";
                }
                else if(this.jCBAerL3.isSelected()) {
                    value = "Level3";
                }
                break;
            case "Ventilation":
                if(this.jCBVentL1.isSelected()){
                    value = "Level1";
                }
                else if(this.jCBVentL2.isSelected()){
                    value = "Level2";
                }
                break;
        }
        return value;
    }
    /**
     * Writes each gas's slot in the caller's array, which needs at least three slots, and returns
     * the name of the highest-numbered ticked gas, or "No one" if none is ticked. For example,
     * ticking Gas1 and Gas3 yields slots "Gas1", "", "Gas3" and returns "Gas3".
     */
    public String getSpecActionInjection(String[] actSpecInject){
        /* Gérer l'action "ingjection",
        actSpecInject[0]= "Gas1"; actSpecInject[1] = "Gas2" ; actSpecInject[2]= "Gas3"
         */
        String value = "No one";
        if(this.jCBIngGas1.isSelected()){
            value="Gas1";
            actSpecInject[0]="Gas1";
        }
        else{actSpecInject[0]="";}
        if(this.jCBIngGas2.isSelected()){
            actSpecInject[1]="Gas2";
            value="Gas2";
        }
        else{actSpecInject[1]="";}
        if(this.jCBIngGas3.isSelected()){
            actSpecInject[2]="Gas3";
            value="Gas3";
        }
        else{actSpecInject[2]="";}
        return value;
    }


    }
