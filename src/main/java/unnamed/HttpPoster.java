package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends form data by HTTP POST and returns the response body, or an "<er>code</er>" string on a
 * connection, write or read failure or a non-200 status.
 */
public final class HttpPoster {

	public static String post(String url, String data) {
		HttpConnection httpConn = null;
		DataInputStream input = null;
		DataOutputStream output = null;
		StringBuffer sb = new StringBuffer();

		try {
			int ch;

			httpConn = (HttpConnection) Connector.open(url);
			httpConn.setRequestMethod(HttpConnection.POST);
			httpConn.setRequestProperty("User-Agent", "GTA Client");
			httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The length counts chars, while getBytes uses the platform encoding, so the two agree
			// only for single-byte text.
			httpConn.setRequestProperty("Content-Length", Integer.toString(data.length()));
			httpConn.setRequestProperty("Host", "www.server.example");
			httpConn.setRequestProperty("Accept-Charset", "ISO-8859-1");

			try {
				output = httpConn.openDataOutputStream();
				output.write(data.getBytes());
				output.flush();
			} catch (IOException e) {
				// -100 marks a failure to connect, to write the request body or to read the reply, so
				// it never clashes with a real HTTP status code.
				return "<er>-100</er>";
			}

			int responseCode = httpConn.getResponseCode();

			if (responseCode != HttpConnection.HTTP_OK)
				return "<er>" + responseCode + "</er>";

			input = new DataInputStream(httpConn.openInputStream());
			// Each byte is widened to a char one by one, so only single-byte charsets decode
			// correctly.
			while ((ch = input.read()) != -1)
				sb.append((char) ch);
		} catch (Exception e) {
			return "<er>-100</er>";
		} finally {
			try {
				if (httpConn != null)
					httpConn.close();
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (IOException e) {
			}
		}

		return sb.toString();
	}
}
