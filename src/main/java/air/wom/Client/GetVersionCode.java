/*
 * Prints the fixed string 1.2.3 on standard output when run as a program.
 */
package air.wom.Client;

public class GetVersionCode
{
    public static void main(String[] args)
    {
        System.out.println("1.2.3");
    }
}
