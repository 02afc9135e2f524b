/*
 * Tests Validator.validate without a database. declaration builds variants of example/s1039.xml by
 * setting or removing attributes, and validate runs one with extract off and a null connection.
 * rules reduces an error list to its rule codes so a test can compare the rules hit as one string.
 * Other tests check the exact messages of attribute errors, the fields filled in Info, extract
 * mode and reuse of one Validator.
 */
package dalnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import dec.Info;

/**
 * Runs declarations through dalnelia.Validator as the host program does.
 */
public class ValidatorTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/**
	 * JUnit 4 makes a new instance for each test method, so each test starts with an empty Info.
	 */
	Info _info = new Info();

	/** example/s1039.xml with each name's attribute set to the value after it (removed for null) */
	static String declaration(TemporaryFolder folder, String... pairs) throws Exception
	{
		// The path is relative, so the tests must run from the folder that holds example/.
		String xml = new String(Files.readAllBytes(Paths.get("example/s1039.xml")), "UTF-8");
		// pairs must have an even length; an odd one ends in an ArrayIndexOutOfBoundsException at
		// pairs[i + 1].
		for (int i = 0; i < pairs.length; i += 2)
		{
			// Removes every whitespace-led name="..." anywhere in the file. The new value is then
			// put right after "<Bilant1039 ", e.g. "cui", "1" leaves one cui="1" on the root. A
			// null value only removes the attribute, while "" adds name="".
			xml = xml.replaceAll("\\s" + pairs[i] + "=\"[^\"]*\"", "");
			if (pairs[i + 1] != null)
				xml = xml.replace("<Bilant1039 ", "<Bilant1039 " + pairs[i] + "=\"" + pairs[i + 1] + "\" ");
		}
		File file = folder.newFile();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		return file.getPath();
	}

	List<String> validate(String... pairs) throws Exception
	{
		// A null connection keeps the database out of these tests.
		return new Validator().validate(declaration(_folder, pairs), _info, false, null);
	}

	/** the rules named by the errors */
	static String rules(List<String> errors)
	{
		// Keeps only errors shaped like "R18.1: ..." and takes the code before the colon.
		// Attribute errors carry no rule prefix and are dropped, and the order of the list is
		// kept.
		StringBuilder s = new StringBuilder();
		for (String e : errors)
			if (e.matches("R[\\d.]+: .*"))
				s.append(e.substring(0, e.indexOf(':'))).append(' ');
		return s.toString().trim();
	}

	@Test
	public void validDeclarationFillsInfo() throws Exception
	{
		assertEquals(Arrays.asList(), new Validator().validate("example/s1039.xml", _info, false, null));
		assertEquals("18547290", _info._cif);
		assertEquals("EXEMPLU IMPEX SRL", _info._denumire);
		assertEquals("12", _info._luna);
		assertEquals("2013", _info._an);
		assertEquals("12 - CONTABIL SEF", _info._functieDeclar);
		assertEquals("35 - SC cu raspundere limitata", _info._values.get("codPP"));
		assertEquals("8", _info._values.get("codJJ"));
	}

	@Test
	public void erroneousDeclarationGivesAttributeAndRuleErrors() throws Exception
	{
		List<String> errors = new Validator().validate("example/s1039_erori.xml", _info, false, null);
		// The erroneous example gives four attribute errors first, then five rule errors, nine in
		// all as counted below.
		assertEquals("R5 R5.1 R18.1 R21.1 R22.1", rules(errors));
		assertTrue(errors.get(0).contains("cui (18547291)"));
		assertTrue(errors.get(1).contains("regCom"));
		assertTrue(errors.get(2).contains("caen (0000)"));
		assertTrue(errors.get(3).contains("capital (1000) nu este permis"));
	}

	@Test
	public void extractModeReadsOnlyThePeriod() throws Exception
	{
		// In extract mode the invalid cui gives no error, because only the period is read. The
		// other Info fields and the values map stay empty.
		assertEquals(Arrays.asList(), new Validator().validate(declaration(_folder, "cui", "1", "luna", "3"), _info, true, null));
		assertEquals("3", _info._luna);
		assertEquals("2013", _info._an);
		assertNull(_info._cif);
		assertTrue(_info._values.isEmpty());
	}

	@Test
	public void ruleR5ComparesYearAndMonthOfDataS() throws Exception
	{
		// data_S must fall in the declaration's year and month: year 2014 against an 2013 breaks
		// R5, and month 11 against luna 12 breaks R5.1.
		assertEquals("R5", rules(validate("data_S", "27.12.2014")));
		assertEquals("R5.1", rules(validate("data_S", "27.11.2013")));
	}

	@Test
	public void ruleR18ComparesCodJJWithCodTTOrConsolidated() throws Exception
	{
		// codJJ 41 alone breaks R18.1, and is accepted when bifaMC is 1. bifaMC 1 with the
		// example's own codJJ breaks R18.2.
		assertEquals("R18.1", rules(validate("codJJ", "41")));
		assertEquals(Arrays.asList(), validate("bifaMC", "1", "codJJ", "41"));
		assertEquals("R18.2", rules(validate("bifaMC", "1")));
	}

	@Test
	public void rulesR21AndR22FollowTipSituatie() throws Exception
	{
		// With the default tip_situatie, removing both nume_intocmit and calit_intocmit breaks
		// R21.1 and R22.1. With tip_situatie 2 they must both be absent instead.
		assertEquals("R21.1 R22.1", rules(validate("nume_intocmit", null, "calit_intocmit", null)));
		assertEquals("R21.2 R22.2", rules(validate("tip_situatie", "2")));
		assertEquals(Arrays.asList(), validate("tip_situatie", "2", "nume_intocmit", null, "calit_intocmit", null));
	}

	@Test
	public void attributeReadersReportTheAttributeAndItsValue() throws Exception
	{
		// Each message names the attribute and its value. A value with a prefix fails as a fiscal
		// code, 31.02 is not accepted as a date, an empty value counts as missing, 16 characters
		// exceed the limit of 15, and an attribute the validator never reads is refused.
		assertEquals(Arrays.asList("atributul cui (18547291) nu este un cod fiscal valid"), validate("cui", "18547291"));
		assertEquals(Arrays.asList("atributul cui (RO18547290) nu este un cod fiscal valid"), validate("cui", "RO18547290"));
		assertEquals(Arrays.asList("atributul data_S (31.02.2013) nu este o data zz.ll.aaaa"), validate("data_S", "31.02.2013"));
		assertEquals(Arrays.asList("atributul bifaDD (2) nu este intre 0 si 1"), validate("bifaDD", "2"));
		assertEquals(Arrays.asList("atributul obligatoriu nume_admin lipseste"), validate("nume_admin", ""));
		assertEquals(Arrays.asList("atributul telefon (0268123456789012) are mai mult de 15 caractere"), validate("telefon", "0268123456789012"));
		assertEquals(Arrays.asList("atributul totalPlata_A (x) nu este numar intreg"), validate("totalPlata_A", "x"));
		assertEquals(Arrays.asList("atributul extra (1) nu este permis"), validate("extra", "1"));
	}

	@Test
	public void wrongRootOrNamespaceIsAnError() throws Exception
	{
		String file = declaration(_folder);
		String xml = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
		// Renaming the root element gives a single error naming the element and its namespace.
		// Changing the namespace version alone also gives exactly one error.
		Files.write(Paths.get(file), xml.replace("<Bilant1039", "<Bilant1040").getBytes("UTF-8"));
		assertEquals(Arrays.asList("elementul Bilant1040 din spatiul de nume 'mfp:anaf:dgti:s1039:declaratie:v1' nu este permis aici"),
			new Validator().validate(file, _info, false, null));
		Files.write(Paths.get(file), xml.replace(":v1\"", ":v2\"").getBytes("UTF-8"));
		assertEquals(1, new Validator().validate(file, _info, false, null).size());
	}

	@Test
	public void secondDocumentThroughOneValidatorStartsAfresh() throws Exception
	{
		Validator validator = new Validator();
		// The second document through the same Validator gives no errors and fills _info
		// completely, so nothing from the first run carries over.
		assertEquals(9, validator.validate("example/s1039_erori.xml", new Info(), false, null).size());
		assertEquals(Arrays.asList(), validator.validate("example/s1039.xml", _info, false, null));
		assertEquals("IONESCU MARIA", _info._prenumeDeclar);
		assertEquals("J08/1234/2005", _info._values.get("regCom"));
	}
}
