import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import dalnelia.Validator;
import dec.Info;
import dec.Params;

/**
 * The start: the host program's part and no more. Runs declarations through the s1039 validator.
 *   Validate [-e] file.xml...   validates each file and prints its errors and its Info
 *                               (with -e only its period)
 *   Validate -d decId file.xml  validates the file and loads it into the database of dbUrl
 * Exits with 1 when any error was found.
 */
public class Validate
{
	public static void main(String[] args) throws Exception
	{
		// -e counts only as the first argument; anywhere else it is taken as a file name.
		boolean extract = args.length > 0 && args[0].equals("-e");
		// -d needs its decId and at least one file, so with fewer than three arguments it is not a
		// load.
		boolean load = args.length > 2 && args[0].equals("-d");
		int first = extract ? 1 : load ? 2 : 0;
		// With no file left, or a -d lacking decId or file, the usage is printed and the exit code
		// is 2, apart from the 1 that means errors.
		if (first >= args.length || (!load && args[0].equals("-d")))
		{
			System.err.println("Validate [-e] file.xml...  |  Validate -d decId file.xml");
			System.exit(2);
		}
		Connection connection = null;
		if (load)
			connection = DriverManager.getConnection(Params.getProperty("dbUrl"), Params.getProperty("dbUser"), Params.getProperty("dbPassword"));
		Validator validator = new Validator();
		int errors = 0;
		for (int i = first; i < args.length; i++)
		{
			Info info = new Info();
			if (load)
				info._decId = Integer.parseInt(args[1]);
			List<String> found = validator.validate(args[i], info, extract, connection);
			System.out.println(args[i] + ": " + found.size() + " erori");
			for (String error : found)
				System.out.println("  " + error);
			if (load)
				System.out.println(found.isEmpty() ? "declaratia a fost incarcata" : "declaratia nu a fost incarcata");
			else
				System.out.print(info);
			// Errors add up over all files, and only the total decides the exit code.
			errors += found.size();
		}
		System.exit(errors > 0 ? 1 : 0);
	}
}
