/*
 * Holds no state; its constructor ignores the MainFragment it receives.
 */
package unnamed;

public class FragmentRef {

    FragmentRef(MainFragment mainFragment) {
    }
}
