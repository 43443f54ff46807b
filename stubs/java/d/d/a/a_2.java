/*
 * Stand-in for the crash-reporting SDK's kit (shrunk name d.d.a.a_2) that HeaderFooter hands to it.
 */
package d.d.a;

public class a_2 {
}
