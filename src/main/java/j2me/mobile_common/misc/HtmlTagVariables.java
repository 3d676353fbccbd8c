package j2me.mobile_common.misc;

/** Marks the classes that share the suite's tag names. */
public interface HtmlTagVariables {
}
