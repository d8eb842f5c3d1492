package unnamed;

/** Repository handed to a tree walk; the walk reads nothing from it. */
public class Repo {
}
