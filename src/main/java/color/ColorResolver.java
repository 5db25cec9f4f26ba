package color;

/** Looks up a colour by its name. */
public interface ColorResolver {
    int getColor(String name);
}
