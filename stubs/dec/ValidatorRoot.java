package dec;

import java.sql.Connection;
import java.util.List;

/**
 * Stand-in for the host's framework class dec.ValidatorRoot: the host program that loads the
 * validator plug-ins is not here, so this class holds only what the plug-in and its start call.
 * It picks the implementation of the declaration's period from the version table and runs it.
 */
public abstract class ValidatorRoot
{
    private String _name;
    // one row a version: first period yyyy-mm, version label, implementation nr, parameters nr, date
    private String[][] _versions;
    private DECValidatorRoot[] _impls;
    private Object[] _params;

    protected void initialize(String name, String[] versionTable) {
        _name = name;
        _versions = new String[versionTable.length][];
        for (int i = 0; i < versionTable.length; i++)
            _versions[i] = versionTable[i].trim().split("\\s+");
        _impls = new DECValidatorRoot[versionTable.length];
        _params = new Object[versionTable.length];
    }

    /**
     * Validates one declaration file and fills info, or with extractOnly reads only its period.
     * With a connection the declaration is also loaded into that database. Returns the errors found.
     */
    public List<String> validate(String fileName, Info info, boolean extractOnly, Connection connection) {
        int row = _versions.length - 1;
        Info period = extractOnly ? info : new Info();
        List<String> errors = implementation(row).validateDocument(fileName, period, _params[row], 1, null);
        if (extractOnly)
            return(errors);
        try {
            String p = String.format("%04d-%02d", Integer.parseInt(period._an), Integer.parseInt(period._luna));
            int found = -1;
            for (int i = 0; i < _versions.length; i++)
                if (_versions[i][0].compareTo(p) <= 0 && (found < 0 || _versions[i][0].compareTo(_versions[found][0]) > 0))
                    found = i;
            if (found >= 0)
                row = found;
        }
        catch(NumberFormatException e) {
            // period not readable: the last row
        }
        return(implementation(row).validateDocument(fileName, info, _params[row], 0, connection));
    }

    private DECValidatorRoot implementation(int row) {
        if (_impls[row] == null) {
            String pkg = getClass().getPackage().getName();
            try {
                _params[row] = Class.forName(pkg + ".parameters.Parameters_v" + _versions[row][3]).newInstance();
                _impls[row] = (DECValidatorRoot) Class.forName(pkg + ".v" + _versions[row][2] + ".ValidatorImpl").newInstance();
            }
            catch(ReflectiveOperationException e) {
                throw new IllegalStateException(_name + " " + _versions[row][1] + ": " + e, e);
            }
        }
        return(_impls[row]);
    }
}
