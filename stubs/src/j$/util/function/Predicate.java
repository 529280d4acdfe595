// Stand-in for desugar_jdk_libs' j$.util.function.Predicate (shipped as java.util.function.*,
// which javac ignores): the desugared code calls test; it is java.util.function.Predicate.
package j$.util.function;

public interface Predicate<T> extends java.util.function.Predicate<T> {}
