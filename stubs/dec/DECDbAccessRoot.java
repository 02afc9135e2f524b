package dec;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for the host's framework class dec.DECDbAccessRoot: the database side of a validator.
 * A response code above 1 is an error of the document being loaded.
 */
public abstract class DECDbAccessRoot
{
    protected Connection _connection;
    DECValidatorRoot _validator;

    public String connectDB(Connection connection) {
        _connection = connection;
        return(null);
    }

    /** reads the message (parameter 1) and the response code (parameter 2) of an executed call */
    protected String establishResults(CallableStatement statement, String operation) throws SQLException {
        return(establishResults(statement.getString(1), statement.getInt(2), operation));
    }

    protected String establishResults(String message, int code, String operation) {
        if (code > 1) {
            String text = _validator.fillParams("eroare baza de date la @0@ (cod @1@): @2@", new Object[] {operation, code, message});
            _validator.addError(3, "", "", text);
            LogTrace.log(text, 2);
        }
        return(message);
    }
}
