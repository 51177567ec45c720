/*
 * Converts between degrees and text. format always gives six decimals with a dot, whatever the
 * device locale, and parse accepts two comma-separated numbers within ±90 and ±180.
 */
package transport.go.geo.text;

import java.util.Locale;

public class CoordinateFormat {
    public static String format(double degrees) {
        return String.format(Locale.US, "%.6f", degrees);
    }

    /** "latitude,longitude" as {latitude, longitude}, or null. */
    public static double[] parse(String text) {
        String[] parts = text.split(",");
        try {
            double latitude = Double.parseDouble(parts[0]), longitude = Double.parseDouble(parts[1]);
            // The parts are read before their count is checked: one part throws and is caught, and
            // three parts such as "1,2,3" are refused here. split drops trailing empty strings, so
            // "1,2," counts as two parts and is accepted. NaN fails both range checks.
            if (parts.length == 2 && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180) {
                return new double[]{latitude, longitude};
            }
        } catch (RuntimeException e) { // no number, or no comma
        }
        return null;
    }
}
