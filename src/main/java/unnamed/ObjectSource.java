package unnamed;

/** Source of objects handed to a tree walk; the walk reads nothing from it. */
public class ObjectSource {
}
