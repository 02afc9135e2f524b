/*
 * Validates a declaration whose only tag is Bilant1039, through the SAX callbacks of
 * DECValidatorRoot that all share the _Bilant1039 object. initializareDocument prepares that
 * object, validareStartTag initializes and checks it, and validareEndTag aggregates it. When
 * _writeDB is set, validareEndTag then stores the header through DbAccessImpl and runs the final
 * validations. It also copies the declaration's PDF and ZIP into per-year directories, naming the
 * files by the string validariFinale returns. finalizareDocument fills Info from the collected
 * values only when no database object has been created. The database calls use _dbObj, which only
 * getDbAccess assigns.
 */
package dalnelia.v0;

import dec.DECDbAccessRoot;
import dec.DECTag;
import dec.DECValidatorRoot;
import dec.Info;
import dec.Params;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import dalnelia.Parameters;

/**
 * Validator particular care completeaza Validatorul general  {@link DECValidatorRoot}
 *
 * @see    DECValidatorRoot
 * @see    DbAccessImpl
 */

public class ValidatorImpl extends DECValidatorRoot {

    static final String DEC_NAMESPACE = "mfp:anaf:dgti:s1039:declaratie:v1";

    // indexul elementului radacina al namespace-ului principal

    static final int ID_BILANT1039                                      = 0;

    /** constructorul. Vezi metoda {@link #init} a obiectului parinte */
    public ValidatorImpl() {
        // The static tag and precedence tables are initialized when the class loads, so they are
        // already filled when the constructor passes them to init.
        init(_taguri, _tabelPrecedenta, DEC_NAMESPACE);
    }

    /**
     * Assigned only in getDbAccess; a non-null value also makes finalizareDocument skip filling
     * Info.
     */
    private DbAccessImpl                     _dbObj      = null;

    //<editor-fold defaultstate="collapsed" desc=" namespaces">
    private static DECTag[] _taguri = {
        new DECTag("Bilant1039"   , ID_BILANT1039  , 1, 1, false)
    };

    /*
        tabela de precedenta contine "start(idNamespace)" si "endStart(targetNamespace, childNamespace)" pentru fiecare pereche parinte-copil.
    */

    private static long[] _tabelPrecedenta = {

          start(ID_BILANT1039)  //  0
        , endStart(ID_BILANT1039, ID_BILANT1039) //  0-1

    };

    // </editor-fold>

    Bilant1039 _Bilant1039 = null;


    // <editor-fold defaultstate="collapsed" desc="Initializari/finalizari document SAX">

    /** 1. Se apeleaza la inceputul procesarii documentului: aloca obiectul sau ii reseteaza parametrii */

    public void initializareDocument() {
        // The object is reused across documents, so later documents reset its parameters instead
        // of allocating a new one.
        if (_Bilant1039 == null)
            _Bilant1039 = new Bilant1039(this, null);
        else
            _Bilant1039.setParams();
    }

    /** 2. Se apeleaza la finalul documentului pentru completarea {@link Info} */
    public void finalizareDocument(Info info) {

        // Used only as a search key, with just _code set. binarySearch finds the right entry only
        // if the nomenclature arrays are sorted in the order Nomen compares by.
        Parameters.Nomen nn = new Parameters.Nomen();

        int i_pg = 0;
        String pos = null;
        if (_dbObj != null)
            return;
        // The period type is fixed to "L", and the period itself is the month.
        info._tipPerioada  = "L";
        info._luna         = adjustString(_Bilant1039._luna);
        info._perioada     = adjustString(_Bilant1039._luna);
        info._an           = adjustString(_Bilant1039._an);
        // With any extraction flag other than 0, only the period fields above are filled.
        if (_extractValuesFlag != 0)
            return;
        info._cif          = adjustString(_Bilant1039._cui);
        info._denumire     = adjustString(_Bilant1039._den);
        info._adresa       = adjustString(_Bilant1039._adresa);
        info._telefon      = adjustString(_Bilant1039._telefon);
        info._numeDeclar   = adjustString(_Bilant1039._nume_admin);
        info._prenumeDeclar = adjustString(_Bilant1039._nume_intocmit);
        // The long code is narrowed to int for the lookup.
        nn._code           =  (int)_Bilant1039._calit_intocmit_f;
        i_pg = Arrays.binarySearch(_Bilant1039._params._nomenCalits, nn);
        // For example, code 3 found with name N gives "3 - N", while a code missing from the table
        // gives just "3".
        if (i_pg < 0)
            pos = Long.toString(_Bilant1039._calit_intocmit_f);
        else
            pos = Long.toString(_Bilant1039._calit_intocmit_f) + " - " + _Bilant1039._params._nomenCalits[i_pg]._name;
        info._functieDeclar = adjustString(pos);
        info._sumaControl  = adjustString(_Bilant1039._totalPlata_A);
        info.setValue("data_S", adjustString(_Bilant1039._data_S));
        info.setValue("regCom", adjustString(_Bilant1039._regCom));
        info.setValue("caen", adjustString(_Bilant1039._caen));
        info.setValue("bifaMC", adjustString(_Bilant1039._bifaMC));
        info.setValue("bifaDD", adjustString(_Bilant1039._bifaDD));
        info.setValue("tip_situatie", adjustString(_Bilant1039._tip_situatie));
        info.setValue("tipBIL", adjustString(_Bilant1039._tipBIL));
        info.setValue("codTT", adjustString(_Bilant1039._codTT));
        info.setValue("codJJ", adjustString(_Bilant1039._codJJ));
        info.setValue("codPP", adjustString(_Bilant1039._codPP));
        info.setValue("calit_intocmit", adjustString(_Bilant1039._calit_intocmit));
        info.setValue("nri_intocmit", adjustString(_Bilant1039._nri_intocmit));
        nn._code =  (int)_Bilant1039._codPP_f;
        i_pg = Arrays.binarySearch(_Bilant1039._params._nomenProps, nn);
        if (i_pg < 0)
            pos = Long.toString(_Bilant1039._codPP_f);
        else
            pos = Long.toString(_Bilant1039._codPP_f) + " - " + _Bilant1039._params._nomenProps[i_pg]._name;
        // Replaces the raw codPP value stored under the same key a few lines earlier with the
        // code-plus-name text.
        info.setValue("codPP", adjustString(pos));
    }

    // </editor-fold>

    /** definirea obiectului {@link DECDbAccessRoot} care se va initializa si se va folosi de validator in caz ca e nevoie  */
    protected DECDbAccessRoot getDbAccess() {
        _dbObj = new DbAccessImpl();
        return(_dbObj);
    }

    /**
     * Null is returned unchanged. The platform separator is added unless the string already ends
     * in a forward or back slash, so "a/b" becomes "a/b/" on Unix.
     */
    private static String padPath(String s) {
        if (s == null)
            return(s);
        if (!s.endsWith("/") && !s.endsWith("\\"))
            s += File.separator;
        return(s);
    }

    /**
     * Canonical paths resolve ".." and links before comparing. Appending the separator keeps a
     * sibling such as "/x/ab" from counting as inside "/x/a". Any IOException counts as outside.
     */
    private static boolean isWithin(String base, String path) {
        try {
            String b = new File(base).getCanonicalPath();
            String p = new File(path).getCanonicalPath();
            return(p.equals(b) || p.startsWith(b.endsWith(File.separator) ? b : b + File.separator));
        }
        catch(IOException e) {
            return(false);
        }
    }

    /**
     * Returns null on success, otherwise the exception text. The destination is created or
     * truncated, the data is copied in 1024-byte chunks, and try-with-resources closes both
     * streams.
     */
    private String copyFile(String pth1, String pth2) {
        try (FileInputStream fis = new FileInputStream(pth1);
             FileOutputStream fos = new FileOutputStream(pth2)) {
            byte buf[] = new byte[1024];
            int i = 0;
            while ((i = fis.read(buf)) != -1)
                fos.write(buf, 0, i);
            return(null);
        }
        catch(Throwable t) {
            return(t.toString());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="validareStartTag">

    /** 2a. se apeleaza pentru fiecare BEGIN (prin switch) */
    public int validareStartTag(int nsIndex) {
        // Always returns 0, because problems are reported through the checks on _Bilant1039.
        int err = 0;
        switch(nsIndex) {

            case ID_BILANT1039: {
                _Bilant1039.initialization();
                _Bilant1039.checkTag(ID_BILANT1039);
                // An extraction flag of 1 advances to 2 once the root tag is reached.
                if (_extractValuesFlag == 1)
                    _extractValuesFlag = 2;

                break;
            }
        }
        return(err);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="endDeclaratie">

    // efectiv cheama obiectul de access la db pentru inchiderea declaratiei
    protected void endDeclaratie(int decId) {
        // Needs getDbAccess to have run first; the message returned by the database is discarded.
        _dbObj.endDeclaratie(decId);
    }
    // </editor-fold>

     // <editor-fold defaultstate="collapsed" desc="validareEndTag">

    /** 1. apelata pentru fiecare END */

    public int validareEndTag(int nsIndex) {
        // Always returns 0; every failure is reported through addError instead.
        int err = 0;
        String s       = null;
        String fileBaseName = null;
        String cui = null, srcPth = null;
        String pdfDestPth = null, zipSrcPth = null;
        long dec_idl = 0;
        switch(nsIndex) {

            case ID_BILANT1039: {

                // Aggregation runs before the insert so that the stored header reflects it.
                _Bilant1039.aggregation(0);

                /* inseareaza date generale*/
                if (_writeDB)
                    _dbObj.insertBilant1039(_Bilant1039);
                /* validari finale */
                if (_writeDB)
                    fileBaseName = _dbObj.validariFinale();

                // fileBaseName comes from validariFinale and becomes the name of both copied
                // files.
                if (_writeDB) {
                    dec_idl  = _info._decId;
                    // subdirectorul destinatie: ultimele 2 caractere din cui
                    cui      = _Bilant1039._cui.trim();
                    // Keeps the last two characters, so "12345678" gives "78", and Math.max leaves
                    // a shorter value whole.
                    cui      = cui.substring(Math.max(0, cui.length() - 2));

                    // copiere PDF
                    srcPth = Params.establishPath(Params.getProperty("sursaaixPath"), dec_idl, ".pdf");
                    String pathProperty = "";
                    // The year selects the directory property: 2014 and 2015 share the 2014 one,
                    // and any other year uses the default.
                    switch((int)_Bilant1039._an_f) {
                        case 2012:
                            pathProperty = "bilantpdfPath_2012";
                        break;
                        case 2013:
                            pathProperty = "bilantpdfPath_2013";
                        break;
                        case 2014:
                        case 2015:
                            pathProperty = "bilantpdfPath_2014";
                        break;
                        default:
                            pathProperty = "bilantpdfPath";
                    }
                    // Base directory: the configured path plus the upper-cased declaration name,
                    // each ending in a separator.
                    String pdfBasePth = padPath(padPath(Params.getProperty(pathProperty)) + Parameters.DECLARATION_name.toUpperCase() );
                    pdfDestPth = padPath( pdfBasePth + ( cui ));
                    // A destination that does not resolve inside the base becomes null, which the
                    // next check reports as an error.
                    pdfDestPth = isWithin(pdfBasePth, pdfDestPth) ? Params.establishPath(pdfDestPth, 0, null) + fileBaseName + ".pdf" : null;
                    // If the source is missing or the destination was rejected, nothing is copied
                    // and the ZIP step is skipped.
                    if ((srcPth == null) || !new File(srcPth).exists() || (pdfDestPth == null))
                        addError(3, "", "", fillParams("cale sursa PDF (@0@) sau cale destinatie PDF (@1@) necompletate sau incorecte", new Object[] {srcPth, pdfDestPth}), 3);
                    else {
                        // Any existing destination file is removed before copying.
                        if (new File(pdfDestPth).exists())
                            new File(pdfDestPth).delete();
                        if ((s = copyFile(srcPth, pdfDestPth)) != null)
                            addError(3, "", "", fillParams("eroare copiere sursa PDF (@0@) la destinatie PDF (@1@): @2@", new Object[] {srcPth, pdfDestPth, s}), 3);
                        else {
                            // copiere zip; sursa se afla in subdirectorul dat de ultimele 2 cifre din dec_id
                            zipSrcPth = Params.establishPath(padPath(padPath(Params.getProperty("sursaZipPath")) + (dec_idl % 100L < 10L ? "0" : "") + Long.toString(dec_idl % 100L)), dec_idl, ".zip");
                            switch((int)_Bilant1039._an_f) {
                                case 2012:
                                    pathProperty = "bilantPath_2012";
                                    break;
                                case 2013:
                                    pathProperty = "bilantPath_2013";
                                    break;
                                case 2014:
                                case 2015:
                                    pathProperty = "bilantPath_2014";
                                    break;
                                default:
                                    pathProperty = "bilantPath";
                                    }
                            String zipBasePth = padPath(padPath(Params.getProperty(pathProperty)) + Parameters.DECLARATION_name.toUpperCase());
                            String zipDestPth = padPath( zipBasePth + (cui ));
                            zipDestPth = isWithin(zipBasePth, zipDestPth) ? Params.establishPath(zipDestPth, 0, null) + fileBaseName + ".zip" : null;

                            if ((zipSrcPth == null) || !new File(zipSrcPth).exists() || (zipDestPth == null)) {
                                addError(3, "", "", fillParams("cale sursa ZIP (@0@) sau cale destinatie ZIP (@1@) necompletate sau incorecte", new Object[] {zipSrcPth, zipDestPth}), 3);
                                // The PDF already copied is removed, so the destination ends with
                                // both files or neither.
                                new File(pdfDestPth).delete();
                            }
                            else {
                                if (new File(zipDestPth).exists())
                                    new File(zipDestPth).delete();
                                if ((s = copyFile(zipSrcPth, zipDestPth)) != null) {
                                    addError(3, "", "", fillParams("eroare copiere sursa ZIP (@0@) la destinatie ZIP (@1@): @2@", new Object[] {zipSrcPth, zipDestPth, s}), 3);
                                    // The same rollback applies when the ZIP copy itself fails.
                                    new File(pdfDestPth).delete();
                                }
                                else {
                                    // sterge fisierul ZIP original
                                    new File(zipSrcPth).delete();
                                }
                            }
                        }
                    }
                }
                break;
            }//case

        }//switch
        return err;
    }
    // </editor-fold>
}
