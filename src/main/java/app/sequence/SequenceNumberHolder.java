package app.sequence;

/**
 * This class is a holder for a sequence number that supports volatile read/write.
 */
public class SequenceNumberHolder {

	/**
	 * Volatile makes each 64-bit read and write atomic and visible across threads, but `++` is
	 * not.
	 */
	public volatile long sequenceNumber;

	public SequenceNumberHolder(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
