/*
 * Finds configured keywords in text by matching encoded bytes against a trie. addKeywords encodes
 * each trimmed keyword in charsetName (GBK unless changed) and walks or grows one node per byte,
 * marking the last node. search encodes the text the same way and walks the trie, collecting the
 * current match in a byte buffer and decoding it when it reaches an end-marked node. Keywords must
 * be added with the same charset that search later uses.
 */
package tf56.wallet.compat.utils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class KeywordFilter {
	
	private TrieNode root = new TrieNode();
	
	private String charsetName = "GBK";
	
	// Byte-wise trie node with one slot per possible byte value
	public class TrieNode {
	    private static final int ALPHABET_SIZE = 256;
	    private List<TrieNode> children;
	  
	    private boolean endFlag;
	  
	    public TrieNode() {
	        // Pre-filling all 256 slots with null lets setChild and getChild index any byte value
	        // directly; ArrayList.set would otherwise throw for positions that don't exist yet.
	        children = new ArrayList<TrieNode>(ALPHABET_SIZE);
	        endFlag = false;
	        for (int i = 0; i < ALPHABET_SIZE; i++) {
	            children.add(i, null);
	        }
	    }
	  
	    public void setChild(int c, TrieNode trieNode) {
	        children.set(c, trieNode);
	    }
	  
	    public TrieNode getChild(int c) {
	        return children.get(c);
	    }
	  
	    public boolean getEndFlag() {
	        return endFlag;
	    }
	  
	    public void setEndFlag(boolean isEnd) {
	        this.endFlag = isEnd;
	    }
	  
	}
	
	public void addKeywords(List<String> keywords) throws UnsupportedEncodingException{
		for (String keyword : keywords) {
			
			if (keyword == null) {
				continue;
			}
			
			keyword = keyword.trim();
			byte[] byteArray = keyword.getBytes(charsetName);
			TrieNode tmp = root;
			
			for (int i = 0; i < byteArray.length; i++) {
				// Masking turns the signed byte into an index from 0 to 255.
				int c = byteArray[i] & 0x000000FF;

				TrieNode aux = tmp.getChild(c);
				if (aux == null) {
					aux = new TrieNode();
					tmp.setChild(c, aux);
				}
				tmp = aux;
				// A keyword that is empty after trimming runs no iterations, so no node is marked.
				if (i == (byteArray.length - 1)) {
					tmp.setEndFlag(true);
				}
			}
		}
	}

	public String search(String text) throws UnsupportedEncodingException {
		
		byte[] brray = text.getBytes(charsetName);
		return search(brray);
	}

	// Returns the found keywords joined with ':'
	public String search(byte[] brray) {
		
		StringBuilder result = new StringBuilder();
		// Holds the bytes of the match in progress; a match longer than 1024 bytes overflows it.
		ByteBuffer entry = ByteBuffer.allocate(1024);
		
		if (brray == null || brray.length == 0) {
			return result.toString();
		}
		
		TrieNode tmp = root;
		int skip = 0;
		for (int i = 0; i < brray.length; i++) {
			int c = brray[i] & 0x000000FF;
			entry.put(brray[i]);
			
			TrieNode aux = tmp.getChild(c);
			if (aux == null) {
				// Mismatch: step back and restart matching from the root
				i -= skip;
				// For keyword "ab" in "aab", the second 'a' fails under node 'a' with skip 1, so i
				// returns to 0, the loop moves it to 1, and the retry finds "ab".
				tmp = root;
				((Buffer) entry).clear();
				skip = 0;
			} else if (aux.getEndFlag()) {
				((Buffer) entry).flip();
				String word = Charset.forName(this.charsetName).decode(entry).toString();
				System.out.println("Find keyword:{}" + word);
				((Buffer) entry).limit(entry.capacity());
				if (result.length() == 0) {
					result.append(word);
				} else {
					result.append(":").append(word);
				}
				tmp = aux;
				skip = 1;
			} else {
				tmp = aux;
				skip++;
				if (i == brray.length - 1) {
					// Text ended mid-match: step back and restart from the root
					i -= skip - 1;
					tmp = root;
					((Buffer) entry).clear();
					skip = 0;
				}
			}
		}
		return result.toString();
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}
}
