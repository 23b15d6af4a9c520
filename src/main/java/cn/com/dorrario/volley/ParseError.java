package cn.com.dorrario.volley;

/**
 * The answer came but could not be parsed.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
