package unnamed;

public class ConstructorTag {
	ConstructorTag(OptionsFragment optionsFragment) {
	}
}
