/*
 * Wraps three stored functions of the s1039_loader database package as JDBC callable statements,
 * which connectDB prepares once on the connection the parent class holds. connectDB must run
 * before any other method, since the others reuse those statements on every call. Before each
 * execute they register index 1 as the VARCHAR function result and index 2 as an INTEGER response
 * code. insertBilant1039 and validariFinale hand the executed statement to the parent's
 * establishResults, while endDeclaratie reads and logs the results itself. Every method catches
 * Throwable and returns its message instead of throwing.
 */
package dalnelia.v0;

import dec.DECDbAccessRoot;
import dec.LogTrace;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

/**
 *
 * @see    DECValidatorRoot
 */
public class DbAccessImpl extends DECDbAccessRoot {

    /**
     * Prepared in connectDB and reused for each call, so these stay null until connectDB has
     * reached them.
     */
    private CallableStatement cstmtBilant1039;
    private CallableStatement cstmtEndDeclaratie;
    private CallableStatement cstmtValidariFinale;

    /** pregateste apelurile catre s1039_loader, dupa super.connectDB(...) */

    public String connectDB(Connection connection) {
        try {
            // The parent connect runs first so that _connection is set; its error string is
            // returned, but the statements are prepared even when it is non-null.
            String err = super.connectDB(connection);

            cstmtEndDeclaratie = _connection.prepareCall("{? = call s1039_loader.end_declaratie(?, ?)}");

            // Twenty-three placeholders: index 1 is the result, 2 the response code and 3 to 23
            // the twenty-one header values set in insertBilant1039.
            cstmtBilant1039    = _connection.prepareCall("{? = call s1039_loader.insert_Bilant1039(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");

            cstmtValidariFinale = _connection.prepareCall("{? = call s1039_loader.validari_finale(?)}");

            return(err);
        }
        catch(Throwable t) {
            // If one prepareCall fails, the statements prepared before it stay assigned and the
            // later ones keep their previous value.
            return(t.getMessage());
        }
    }


    /** se apeleaza in ValidatorImpl */
    //
    //  {return: VARCHAR2, codRaspuns: NUMBER},
    public String endDeclaratie(int primaryKey) {
        // The code stays 0 on success unless the function reports otherwise, and any exception
        // sets it to 4.
        int codRaspuns = 0;
        String return_msgROW = null;
        try {
            cstmtEndDeclaratie.registerOutParameter(1, Types.VARCHAR);
            cstmtEndDeclaratie.registerOutParameter(2, Types.INTEGER);
            cstmtEndDeclaratie.setInt(3, primaryKey);
            cstmtEndDeclaratie.execute();
            // The inner try turns a failure while reading the out parameters after a successful
            // execute into code 4 as well.
            try {
                return_msgROW = cstmtEndDeclaratie.getString(1);
                codRaspuns = cstmtEndDeclaratie.getInt(2);
            } catch (Throwable t) {
                codRaspuns = 4;
                return_msgROW = t.getMessage();
            }

        } catch (Throwable t) {
            codRaspuns = 4;
            return_msgROW = t.getMessage();
        }
        // Only codes above 1 are logged; for example, 1 passes silently, while 2 or the forced 4
        // is logged at level 2.
        if (codRaspuns > 1) LogTrace.log("eroare endDeclaratie: " + return_msgROW, 2);
        return (return_msgROW);
    }

    /// Date generale bilant 1039
    public String insertBilant1039(Bilant1039 obj) {
        String operation = "Bilant1039";
        try {
            cstmtBilant1039.registerOutParameter(1, Types.VARCHAR);
            cstmtBilant1039.registerOutParameter(2, Types.INTEGER);

            // Inputs go in the procedure's positional order, and every value is bound as a string,
            // including month and year.
            cstmtBilant1039.setString(3,  obj._luna);
            cstmtBilant1039.setString(4,  obj._an);
            cstmtBilant1039.setString(5,  obj._data_S);
            cstmtBilant1039.setString(6,  obj._cui);
            cstmtBilant1039.setString(7,  obj._den);
            cstmtBilant1039.setString(8,  obj._adresa);
            cstmtBilant1039.setString(9,  obj._telefon);
            cstmtBilant1039.setString(10,  obj._regCom);
            cstmtBilant1039.setString(11,  obj._caen);
            cstmtBilant1039.setString(12,  obj._bifaMC);
            cstmtBilant1039.setString(13,  obj._bifaDD);
            cstmtBilant1039.setString(14,  obj._tip_situatie);
            cstmtBilant1039.setString(15,  obj._tipBIL);
            cstmtBilant1039.setString(16,  obj._codTT);
            cstmtBilant1039.setString(17,  obj._codJJ);
            cstmtBilant1039.setString(18,  obj._codPP);
            cstmtBilant1039.setString(19,  obj._nume_admin);
            cstmtBilant1039.setString(20,  obj._nume_intocmit);
            cstmtBilant1039.setString(21,  obj._calit_intocmit);
            cstmtBilant1039.setString(22,  obj._nri_intocmit);
            cstmtBilant1039.setString(23,  obj._totalPlata_A);

            cstmtBilant1039.execute();

            return (establishResults(cstmtBilant1039, operation));
        }
        catch(Throwable t) { return(establishResults(t.getMessage(),  4, operation)); }
    }

    public String validariFinale() {
        String operation = "validariFinale";
        try {
            cstmtValidariFinale.registerOutParameter(1, Types.VARCHAR);
            // Index 2 is the single argument of validari_finale, read back as the response code.
            cstmtValidariFinale.registerOutParameter(2, Types.INTEGER);
            cstmtValidariFinale.execute();
            return (establishResults(cstmtValidariFinale, operation));
        } catch (Throwable t) {
            return (establishResults(t.getMessage(), 4, operation));
        }
    }

}
