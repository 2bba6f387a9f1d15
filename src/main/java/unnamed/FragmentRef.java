package unnamed;

/**
 * Holds no state; the fragment passed in is not kept.
 */
public class FragmentRef {

    FragmentRef(MainFragment mainFragment) {
    }

    FragmentRef(MainFragment mainFragment, byte b) {
        this(mainFragment);
    }
}
