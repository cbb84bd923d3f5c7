package auth;

// Identifies an authentication provider by name
public class ProviderType {

    /**
     * Names must match keys in AuthManager's class-name table. Lookup is by name, so a new
     * instance with the same name resolves the same way.
     */
    public static final ProviderType GOOGLE = new ProviderType("google");

    public static final ProviderType FACEBOOK = new ProviderType("facebook");

    public static final ProviderType PLAYGAMES = new ProviderType("playgames");
    
    // Provider name, used as the lookup key in AuthManager
    private final String name;
    
    public ProviderType(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
}
