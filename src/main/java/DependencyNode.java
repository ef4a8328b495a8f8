/**
 * Singly linked list node that pairs one Flaggable prerequisite with the next node. Its static
 * accessors let Clue walk and extend its list, and setNext returns the node it appends.
 */
public final class DependencyNode {
	private Flaggable dependency;
	private DependencyNode next;

	public DependencyNode(Clue clue, Flaggable dependency) {
		this.dependency = dependency;
		next = null;
	}

	public static final Flaggable getDependency(DependencyNode node) {
		return node.dependency;
	}

	public static final DependencyNode getNext(DependencyNode node) {
		return node.next;
	}

	public static final DependencyNode setNext(DependencyNode node, DependencyNode next) {
		return node.next = next;
	}
}
