package j2se.common.filefoldersearchcommon.a;

/** Listens to an index. */
public interface IndexListener {
}
