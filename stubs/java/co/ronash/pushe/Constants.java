/*
 * Stand-in for the Pushe SDK's string-constant decoder, which no registry serves: the decoded
 * string is the one given.
 */
package co.ronash.pushe;

public class Constants {
    public static String a(String encoded) {
        return encoded;
    }
}
