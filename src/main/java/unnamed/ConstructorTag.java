package unnamed;

public class ConstructorTag {
	ConstructorTag(OptionsFragment optionsFragment, byte b) {
		this(optionsFragment);
	}

	ConstructorTag(OptionsFragment optionsFragment) {
	}
}
