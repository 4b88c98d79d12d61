package unnamed;

/** Hands out the memory that loaded media is kept in. */
public interface Allocator {
}
