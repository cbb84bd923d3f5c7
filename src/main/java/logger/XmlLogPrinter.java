/*
 * Runs the text through an identity transform with indenting on and logs the result at debug level
 * below the head line. If parsing or transforming fails, the raw text is logged instead.
 */
package logger;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Logs an XML text indented, under its head line.
 */
public final class XmlLogPrinter {

    public static void printXml(String tag, String msg, String headString) {
        String xml;
        try {
            // A new factory and transformer are made on each call. The identity transformer copies
            // its input to its output, so the content is only written out again with indentation.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter out = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(msg)), new StreamResult(out));
            xml = out.toString();
        } catch (Exception e) {
            xml = msg;
        }
        ConsoleLogger.log(Log.DEBUG, tag, headString + "\n" + xml);
    }
}
