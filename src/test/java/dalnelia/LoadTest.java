/*
 * Tests loading a declaration into the database of dbUrl through Validator.validate with a
 * connection. setUp points each folder property in PATHS at a subfolder of the same name under a
 * fresh temporary root and only then opens the connection. load writes small placeholder source
 * files where the loader looks for them and validates an edited copy of the example declaration
 * under a given decId. Each test then checks the rows of s1039_loader.bilant1039 and which files
 * exist under the root. tearDown closes the connection and clears the properties.
 */
package dalnelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dec.Info;
import dec.Params;

/**
 * Loads declarations into the database of dbUrl and files their PDF and ZIP, as the host does.
 */
public class LoadTest
{
	/**
	 * Property names of the source and archive folders, so an expected path such as
	 * bilantPath_2013/... in a test is the subfolder of that name under _root.
	 */
	static final String[] PATHS = { "sursaaixPath", "sursaZipPath", "bilantpdfPath", "bilantpdfPath_2012",
		"bilantpdfPath_2013", "bilantpdfPath_2014", "bilantPath", "bilantPath_2012", "bilantPath_2013", "bilantPath_2014" };

	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	Connection _connection;
	File _root;

	@Before
	public void setUp() throws Exception
	{
		// A new root for each test, so files filed by one test can't make another pass.
		_root = _folder.newFolder();
		for (String path : PATHS)
			System.setProperty(path, new File(_root, path).getPath());
		// Params.getProperty checks system properties before dec.properties, so the folder
		// properties set above are the ones the loader reads.
		_connection = DriverManager.getConnection(Params.getProperty("dbUrl"), Params.getProperty("dbUser"), Params.getProperty("dbPassword"));
	}

	@After
	public void tearDown() throws Exception
	{
		// Clearing the properties lets later tests in the same JVM fall back to dec.properties for
		// these names.
		_connection.close();
		for (String path : PATHS)
			System.clearProperty(path);
	}

	/** loads the declaration as decId with its PDF and, when zip, its ZIP in the source folders */
	List<String> load(int decId, boolean zip, String... pairs) throws Exception
	{
		File pdf = new File(_root, "sursaaixPath/" + decId + ".pdf");
		pdf.getParentFile().mkdirs();
		Files.write(pdf.toPath(), "pdf".getBytes());
		if (zip)
		{
			// The source ZIP goes in a subfolder named by decId % 100 in two digits, e.g. 12307
			// gives sursaZipPath/07/12307.zip.
			File zipFile = new File(_root, String.format("sursaZipPath/%02d/%d.zip", decId % 100, decId));
			zipFile.getParentFile().mkdirs();
			Files.write(zipFile.toPath(), "zip".getBytes());
		}
		Info info = new Info();
		info._decId = decId;
		// A non-null connection makes validate load the declaration as well as check it.
		return new Validator().validate(ValidatorTest.declaration(_folder, pairs), info, false, _connection);
	}

	int rows() throws Exception
	{
		// Counts every row of the table, not one decId, so a test compares the count before and
		// after a load.
		ResultSet r = _connection.createStatement().executeQuery("select count(*) from s1039_loader.bilant1039");
		r.next();
		return r.getInt(1);
	}

	@Test
	public void declarationIsLoadedAndItsFilesFiled() throws Exception
	{
		// An empty error list means the declaration was loaded; the query takes the newest row of
		// that dec_id.
		assertEquals(Arrays.asList(), load(12307, true));
		ResultSet r = _connection.createStatement().executeQuery(
			"select cui, an, luna, den, codjj, calit_intocmit from s1039_loader.bilant1039 where dec_id = 12307 order by id desc limit 1");
		assertTrue(r.next());
		assertArrayEquals(new String[] { "18547290", "2013", "12", "EXEMPLU IMPEX SRL", "8", "12" },
			new String[] { r.getString(1), r.getString(2), r.getString(3), r.getString(4), r.getString(5), r.getString(6) });
		assertArrayEquals("pdf".getBytes(), Files.readAllBytes(new File(_root, "bilantpdfPath_2013/S1039/90/18547290_2013_12.pdf").toPath()));
		assertArrayEquals("zip".getBytes(), Files.readAllBytes(new File(_root, "bilantPath_2013/S1039/90/18547290_2013_12.zip").toPath()));
		// After a load the source ZIP is gone from its folder, while the source PDF is still
		// there.
		assertFalse(new File(_root, "sursaZipPath/07/12307.zip").exists());
		assertTrue(new File(_root, "sursaaixPath/12307.pdf").exists());
	}

	@Test
	public void missingZipIsAnErrorAndNothingIsKept() throws Exception
	{
		int before = rows();
		List<String> errors = load(12308, false);
		assertEquals(1, errors.size());
		// With no source ZIP written, the only error is the missing ZIP. No PDF is archived and
		// the row count is unchanged.
		assertTrue(errors.get(0).startsWith("cale sursa ZIP"));
		assertFalse(new File(_root, "bilantpdfPath_2013/S1039/90/18547290_2013_12.pdf").exists());
		assertEquals(before, rows());
	}

	@Test
	public void yearChoosesTheArchiveFolder() throws Exception
	{
		// data_S is changed with an so that R5 does not fail. 2014 has its own archive folders,
		// while 2016 has none here and ends in the plain bilantpdfPath and bilantPath.
		assertEquals(Arrays.asList(), load(12309, true, "an", "2014", "data_S", "27.12.2014"));
		assertTrue(new File(_root, "bilantpdfPath_2014/S1039/90/18547290_2014_12.pdf").exists());
		assertTrue(new File(_root, "bilantPath_2014/S1039/90/18547290_2014_12.zip").exists());
		assertEquals(Arrays.asList(), load(12310, true, "an", "2016", "data_S", "27.12.2016"));
		assertTrue(new File(_root, "bilantpdfPath/S1039/90/18547290_2016_12.pdf").exists());
		assertTrue(new File(_root, "bilantPath/S1039/90/18547290_2016_12.zip").exists());
	}
}
