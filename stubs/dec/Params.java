package dec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the host's framework class dec.Params: the host's settings, read from dec.properties
 * in the working folder. A Java system property of the same name wins over the file.
 */
public class Params
{
    private static Properties _properties;

    public static synchronized String getProperty(String name) {
        if (System.getProperty(name) != null)
            return(System.getProperty(name));
        if (_properties == null) {
            _properties = new Properties();
            try (InputStream in = new FileInputStream("dec.properties")) {
                _properties.load(in);
            }
            catch(IOException e) {
                LogTrace.log("dec.properties: " + e, 2);
            }
        }
        return(_properties.getProperty(name));
    }

    /** dir with a trailing separator, created when missing, followed by id + ext when ext is given */
    public static String establishPath(String dir, long id, String ext) {
        if (dir == null)
            return(null);
        if (!dir.endsWith("/") && !dir.endsWith("\\"))
            dir += File.separator;
        new File(dir).mkdirs();
        return(ext == null ? dir : dir + id + ext);
    }
}
