package dec;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host's framework class dec.Info: the summary of one declaration that the
 * validator fills, with the values of setValue kept in the order they were first set.
 */
public class Info
{
    public String _tipPerioada, _luna, _perioada, _an;
    public String _cif, _denumire, _adresa, _telefon, _numeDeclar, _prenumeDeclar, _functieDeclar, _sumaControl;
    public int _decId;
    public int _indexOfPair;
    public final Map<String, String> _values = new LinkedHashMap<String, String>();

    public void setValue(String name, String value) {
        _values.put(name, value);
    }

    public String toString() {
        Object[] fields = { "tipPerioada", _tipPerioada, "luna", _luna, "perioada", _perioada, "an", _an,
            "cif", _cif, "denumire", _denumire, "adresa", _adresa, "telefon", _telefon, "numeDeclar", _numeDeclar,
            "prenumeDeclar", _prenumeDeclar, "functieDeclar", _functieDeclar, "sumaControl", _sumaControl };
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
            if (fields[i + 1] != null)
                s.append(fields[i]).append(" = ").append(fields[i + 1]).append('\n');
        for (Map.Entry<String, String> e : _values.entrySet())
            s.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
        return(s.toString());
    }
}
