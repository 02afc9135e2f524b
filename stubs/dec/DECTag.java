package dec;

/**
 * Stand-in for the host's framework class dec.DECTag: one element of a declaration, known by its
 * local name and its index. The occurrence limits are the host's schema check and are not kept here.
 */
public class DECTag
{
    final String _name;
    final int _id;

    public DECTag(String name, int id, int minOccurs, int maxOccurs, boolean mixed) {
        _name = name;
        _id = id;
    }
}
