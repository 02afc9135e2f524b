package dec;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the host's framework class dec.DECValidatorRoot: reads a declaration with the JDK's
 * SAX parser, checks its elements against the tag and precedence tables, and gives the
 * implementation its attributes one by one.
 */
public abstract class DECValidatorRoot extends DefaultHandler
{
    public Info _info;
    // 1: read only the period (2 once the root was read), 0: the whole declaration
    public int _extractValuesFlag;
    public long _integerValue;
    public boolean _attributeOK;
    public Date _dateValue;
    public boolean _writeDB;

    private DECTag[] _tags;
    private long[] _precedence;
    private String _namespace;
    private Object _params;
    private List<String> _errors;
    private Deque<Integer> _open;
    private Attributes _attributes;
    private Set<String> _asked;

    private static final Pattern MARKER = Pattern.compile("@(\\d+)@");

    private static class StopParsing extends SAXException {
    }

    public abstract void initializareDocument();
    public abstract void finalizareDocument(Info info);
    public abstract int validareStartTag(int id);
    public abstract int validareEndTag(int id);
    protected abstract DECDbAccessRoot getDbAccess();
    protected abstract void endDeclaratie(int decId);

    protected void init(DECTag[] tags, long[] precedence, String namespace) {
        _tags = tags;
        _precedence = precedence;
        _namespace = namespace;
    }

    /** the precedence entry of a root element */
    protected static long start(int id) {
        return(endStart(-1, id));
    }

    /** the precedence entry of an element child inside an element parent */
    protected static long endStart(int parent, int child) {
        return(((long) (parent + 1) << 32) | child);
    }

    List<String> validateDocument(String fileName, Info info, Object params, int extractValuesFlag, Connection connection) {
        _errors = new ArrayList<String>();
        _open = new ArrayDeque<Integer>();
        _info = info;
        _params = params;
        _extractValuesFlag = extractValuesFlag;
        _writeDB = connection != null;
        try {
            if (_writeDB) {
                connection.setAutoCommit(false);
                DECDbAccessRoot db = getDbAccess();
                db._validator = this;
                String err = db.connectDB(connection);
                if (err != null)
                    addError(3, "", "", err);
            }
            initializareDocument();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new File(fileName), this);
        }
        catch(StopParsing e) {
            // the period is read
        }
        catch(Exception e) {
            addError(2, "", "", fillParams("documentul @0@ nu poate fi prelucrat: @1@", new Object[] {fileName, e.getMessage()}));
        }
        finalizareDocument(info);
        if (_writeDB) {
            try {
                if (_errors.isEmpty()) {
                    endDeclaratie(info._decId);
                    connection.commit();
                }
                else
                    connection.rollback();
            }
            catch(SQLException e) {
                addError(3, "", "", e.getMessage());
            }
        }
        return(_errors);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        int id = -1;
        for (DECTag tag : _tags)
            if (tag._name.equals(localName) && _namespace.equals(uri))
                id = tag._id;
        long entry = endStart(_open.isEmpty() ? -1 : _open.peek(), id);
        boolean allowed = false;
        for (long p : _precedence)
            allowed |= p == entry;
        if (id < 0 || !allowed) {
            addError(2, "", "", fillParams("elementul @0@ din spatiul de nume '@1@' nu este permis aici", new Object[] {localName, uri}));
            _open.push(-2);
            return;
        }
        _open.push(id);
        _attributes = attributes;
        validareStartTag(id);
        if (_extractValuesFlag == 2)
            throw new StopParsing();
    }

    public void endElement(String uri, String localName, String qName) {
        int id = _open.pop();
        if (id >= 0)
            validareEndTag(id);
    }

    public Object getParams() {
        return(_params);
    }

    /** opens the attributes of one element; list holds the names asked for the same tag before */
    @SuppressWarnings("unchecked")
    public void initializeAtribList(Object list) {
        _asked = (list != null) ? (Set<String>) list : new HashSet<String>();
    }

    /** closes the attributes of one element: an attribute that nobody asked for is an error */
    public Object finalizeAttribCheck() {
        for (int i = 0; i < _attributes.getLength(); i++)
            if (_attributes.getURI(i).length() == 0 && !_asked.contains(_attributes.getLocalName(i)))
                addError(1, "", "", fillParams("atributul @0@ (@1@) nu este permis", new Object[] {_attributes.getLocalName(i), _attributes.getValue(i)}));
        return(_asked);
    }

    /** type 1 whole number, 3 date dd.MM.yyyy, 4 text; maxLength 0 has no limit; mandatory 1 */
    public String nextAttribute(String name, int maxLength, int type, int mandatory) {
        String value = _attributes.getValue("", name);
        _asked.add(name);
        _attributeOK = false;
        _integerValue = 0;
        _dateValue = null;
        if (value == null || value.length() == 0) {
            if (mandatory == 1)
                addError(1, "", "", fillParams("atributul obligatoriu @0@ lipseste", new Object[] {name}));
            return(value);
        }
        if (maxLength > 0 && value.length() > maxLength)
            return(attributeError(name, value, "are mai mult de " + maxLength + " caractere"));
        try {
            if (type == 1)
                _integerValue = Long.parseLong(value);
            if (type == 3) {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                format.setLenient(false);
                if (!value.matches("\\d\\d\\.\\d\\d\\.\\d{4}"))
                    throw new ParseException(value, 0);
                _dateValue = format.parse(value);
            }
        }
        catch(Exception e) {
            return(attributeError(name, value, type == 1 ? "nu este numar intreg" : "nu este o data zz.ll.aaaa"));
        }
        _attributeOK = true;
        return(value);
    }

    public String nextAttributeInInterval(long min, long max, String name, int maxLength, int type, int mandatory) {
        String value = nextAttribute(name, maxLength, type, mandatory);
        if (_attributeOK && (_integerValue < min || _integerValue > max))
            attributeError(name, value, "nu este intre " + min + " si " + max);
        return(value);
    }

    /** sortedList holds Long values for type 1, else String values */
    public String nextAttributeInList(Object[] sortedList, String name, int maxLength, int type, int mandatory) {
        String value = nextAttribute(name, maxLength, type, mandatory);
        if (_attributeOK && Arrays.binarySearch(sortedList, type == 1 ? (Object) _integerValue : value) < 0)
            attributeError(name, value, "nu este in nomenclator");
        return(value);
    }

    /** 2 to 10 digits, the last being the control digit of the key 753217532 */
    public String nextAttributeAsCui(String name, int mandatory) {
        String value = nextAttribute(name, 10, 4, mandatory);
        if (_attributeOK) {
            boolean ok = value.matches("\\d{2,10}");
            int sum = 0;
            for (int i = 1; ok && i < value.length(); i++)
                sum += (value.charAt(value.length() - 1 - i) - '0') * ("753217532".charAt(9 - i) - '0');
            if (!ok || sum * 10 % 11 % 10 != value.charAt(value.length() - 1) - '0')
                attributeError(name, value, "nu este un cod fiscal valid");
        }
        return(value);
    }

    private String attributeError(String name, String value, String reason) {
        _attributeOK = false;
        addError(1, "", "", fillParams("atributul @0@ (@1@) @2@", new Object[] {name, value, reason}));
        return(value);
    }

    public void addError(int type, String rule, String field, String message) {
        _errors.add((rule.length() > 0 ? rule + ": " : "") + message);
    }

    public void addError(int type, String rule, String field, String message, int level) {
        addError(type, rule, field, message);
    }

    /** replaces @0@, @1@... by the parameters */
    public String fillParams(String text, Object[] params) {
        Matcher m = MARKER.matcher(text);
        StringBuffer s = new StringBuffer();
        while (m.find())
            m.appendReplacement(s, Matcher.quoteReplacement(String.valueOf(params[Integer.parseInt(m.group(1))])));
        m.appendTail(s);
        return(s.toString());
    }

    protected String adjustString(String s) {
        return(s == null ? null : s.trim());
    }
}
