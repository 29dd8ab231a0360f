/**
 * Text constants for identifying a build; buildNumber is not final and can be changed at run time.
 */
public class FveBuildSpec {
    
    /*
     * Build identification strings.
     *
     * Each constant below starts with a fixed tag ("ConfSpec:",
     * "CodeChange:", "BuildTime:", "BDir:", "BSys:", "JCmd:", "JDKVER:")
     * so that it can be found by a string search.
     */

    public static String buildNumber   = "Build 34";
    /**
     * The build configuration as one string, with each line ending in a newline after the tag.
     */
    public static final String ConfigSpec = "ConfSpec: " +
"# Product: fve\n" +
"# Version: 3.2\n" +
"# fve Build number: 34\n" +
"# fts Build number: 34\n" +
"# fms Build number: 34\n" +
"# \n" +
"element * .../fve32fixes/LATEST -time 16-Nov-2000.18:14UTC-6 -nocheckout\n" +
"element * .../SND_3.0/LATEST -time 16-Nov-2000.18:14UTC-6 -nocheckout\n" +
"element * fve32GA -nocheckout\n";

public static final String DateofLastChange = "CodeChange: Sep 27 12:49";
public static final String BuildTime = "BuildTime: Thu Nov 16 18:15:17 CST 2000";
public static final String BuildDir = "BDir: /vob/fve/fms";
public static final String BuildSys = "BSys: SunOS buildhost.example 5.6 Generic_105181-17 sun4u sparc SUNW,Ultra-Enterprise";
public static final String JavaCommand = "JCmd: /sw/java/jdk1.1.7/bin/javac -deprecation -classpath classes:/sw/java/swing-1.1.1/swingall.jar:/sw/java/jdk1.1.7/lib/rt.jar";
public static final String JDKVersion = "JDKVER: 1.1.7";
}
