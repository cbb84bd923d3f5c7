package app.sudoku.rule;

/**
 * Names the origin of a board change ("fill", "erase", or a plugin's class); tags with the same
 * name are equal.
 */
public final class PluginTag {
    private final String name;

    private PluginTag(String name) {
        this.name = name;
    }

    public static PluginTag forName(String name) {
        return new PluginTag(name);
    }

    public static PluginTag forClass(Class<?> type) {
        // getName gives the binary name, so a nested class yields "Outer$Inner".
        return new PluginTag(type.getName());
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by name only: forClass(X) equals forName(X.getName()), and hashCode follows
        // the name so tags work as map keys.
        return o instanceof PluginTag && name.equals(((PluginTag) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
