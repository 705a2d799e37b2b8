// Stand-in for a library marker interface that CommonUtils2 implements; it declares nothing that
// CommonUtils2 overrides or calls.
package r8;

public interface a_2 {
}
