/*
 * Declares an empty public class with no fields or methods.
 */
package my.actuate;

public class ActuatorEngin {
}
