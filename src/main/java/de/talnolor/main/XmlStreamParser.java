package de.talnolor.main;

import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;
import java.util.Stack;

/**
 * XmlStreamParser.java
 *
 * Quite light-weight XML parser without external dependencies.
 * Parsing is done as in event based XML parsing, i.e. tags and attributes of elements are reported as 
 * they are encountered. 
 * Processing instructions are ignored.
 *
 * Reports tags as / + tag and tag, e.g. a /table when the table is complete
 * and table, when it is starting. Also the text that followed the tag, if any.
 * End tags are checked against the expected open tag.
 * 
 * Byte input is decoded as UTF-8 (falling back to ISO Latin 1); if the xml declaration
 * states an encoding, that encoding is used instead.
 *
 * The most common entities in texts and attribute values are resolved.
 * 
 * XML comments are ignored.
 *
 * DTDs are ignored and not used for knowing the xml tag contents.
 *
 */

public class XmlStreamParser
{
	private byte[] utf8Buf = new byte[3];
	private int byteCount = 0; // number of bytes of the current UTF-8 sequence stored in utf8Buf

	private String input;

	private String text = null;
	private StringBuffer buf, capture = null;
	private int captureDepth;
	int state;
	String tagName;
	private String attrName;
	Hashtable attributes;

	private Stack tagStack;

	MainHost handler;

	public XmlStreamParser(MainHost host)
	{
		handler = host;
		
        // root tag should start immediately after handing over byte stream.
		state = 22;
		byteCount = 0;
		buf = new StringBuffer();
	}

	/**
	 * naive approach: decode byte stream to string once and do everything afterwards
	 * as with strings
	 * 
	 * @param xmlBytes the byte array to parse for xml elements
	 */
	public final void parseBytes(byte[] xmlBytes)
	{
		input = decodeBytes(xmlBytes);

		for (int i = 0; i < input.length(); ++i)
		{
			char ch = input.charAt(i);

			processChar(ch);

		}

	}

	/*
	 * read a byte from a byte stream and process it further, as needed, e.g. if 
	 * a character needs several reads before its fully loaded.
	 */
	public void feedByte(byte b)
	{
		// Buffers up to three bytes of one UTF-8 sequence and emits a char once the sequence is
		// complete. Only the one- to three-byte forms are handled, and a lead byte outside them is
		// rejected at the third byte. Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
		utf8Buf[byteCount++] = b;
		int b0 = utf8Buf[0] & 0xFF;
		if (byteCount == 1)
		{
			if (b0 < 0x80)
			{
				processChar((char)b0);
			    byteCount = 0; 
			}
		}
		else if (byteCount == 2)
		{
			if ((b0 & 0xE0) == 0xC0)
			{
				char x = (char)(b0 & 0x1f);
				x <<= 6;
				int a0 = utf8Buf[1] & 0xFF;
				if ((a0 & 0xC0) == 0x80)
				{
					x |= (char)(a0 & 0x3F);
				}
				else
				{
					throw new IllegalArgumentException("UTF-8 error 1");
				}
			    processChar(x);
				byteCount = 0;

			}
		}
		else if (byteCount == 3)
		{
			if ((b0 & 0xF0) != 0xE0) throw new IllegalArgumentException("UTF-8 error 4");
			char x = (char)(b0 & 0xf);
			x <<= 12;

			int a0 = utf8Buf[1] & 0xFF;
			if ((a0 & 0xC0) == 0x80)
			{
				x |= ((char)(a0 & 0x3F)) << 6;
			}
			else
			{
				throw new IllegalArgumentException("UTF-8 error 3");
			}

			a0 = utf8Buf[2] & 0xFF;
			if ((a0 & 0xC0) == 0x80)
			{
				x |= (char)(a0 & 0x3F);
			}
			else
			{
				throw new IllegalArgumentException("UTF-8 error 2");
			}

		    processChar(x);
			
			byteCount = 0;

		}
	}

	public void processChar(char ch)
	{
		// State 22 holds only before the first char, so the view is refreshed and the tag stack
		// created once per parse.
		if (state == 22)
		{
			state = 0;
			handler.refreshView();
			tagStack = new Stack();
		}

		buf.append(ch);
		if (capture != null)
		{
			capture.append(ch);
		}
		if (buf.capacity() - buf.length() < 5)
		{
			buf = new StringBuffer(buf.length() + 2048).append(buf.toString());
		}
		if (capture != null && capture.capacity() - capture.length() < 5)
		{
			capture = new StringBuffer(capture.length() + 2048).append(capture.toString());
		}

		// state 0: awaiting <
		if (state == 0)
		{
			trimBuffer(buf);
			if (contentEquals(buf, "<"))
			{
				state = 1;
			}
			else if (buf.length() != 0)
			{
				throw new IllegalArgumentException("Expected < at beginning of XML Stream found " + buf); 
			}
		}
		// state 1: first character after <. Decide whether we have a processing instruction, a comment,
		// a doctype or a tag
		else if (state == 1)
		{
			trimBuffer(buf);
			if (contentEquals(buf, "<?"))
			{
				state = 5;
			}
			else if (contentEquals(buf, "<!--"))
			{
				state = 4;
			}
			else if (contentEquals(buf, "<!DOCTYPE"))
			{
				state = 2;
			}
			// a letter directly after < starts a tag name
			else if (buf.length() == 2 && Character.toLowerCase(ch) != Character.toUpperCase(ch))
			{
				state = 15;
			}
			else if (buf.length() > 10) 
			{
				throw new IllegalArgumentException("Found " + buf + " instead of tag at beginning of XML Stream");
			}
		}
		else if (state == 5) // reading a processing instruction. Await its end
		{
			if (endsWith(buf, "?>"))
			{
				state = 0;
				buf.setLength(0);
			}
		}
		else if (state == 4) // reading a comment. Await its end
		{
			if (endsWith(buf, "-->"))
			{
				state = 0;
				buf.setLength(0);
			}
		}
		else if (state == 2) // Doctype
		{
			if (endsWith(buf, ">"))
			{
				state = 0;
				buf.setLength(0);
			}
			else if (endsWith(buf, "["))
			{
				state = 3;
				buf.setLength(0);
			}
		}
		else if (state == 3)
		{
			if (endsWith(buf, "]"))
			{
				state = 2;
				buf.setLength(0);
			}
		}
		else if (state == 15) // reading tag name
		{
			if (endsWith(buf, "/>")) // tag self closed
			{
				// buf still starts with '<', so the name begins at index 1; "<br/>" gives "br".
				tagName = substringOf(buf, 1, buf.length() - 2);
				attributes = new Hashtable();
				handler.handleLink(tagName, attributes, true, null);
				tagName = null;
				attributes = null;

				// A self-closed root element completes the document.
				if (tagStack.size() == 0)
				{
					handler.finish(); 
					state = 11;
				}
				else
				{
					state = 11;
				}
				buf.setLength(0);
			}
			else if (ch == '>') // tag declaration complete with no attributes
			{
				tagName = substringOf(buf, 1, buf.length() - 1);
				attributes = new Hashtable();
				tagStack.push(tagName);
				state = 6;
				buf.setLength(0);
				text = "";
			}
			else if (ch <= ' ') // tag name is over. Look for attributes
			{
				tagName = substringOf(buf, 1, buf.length() - 1);
				attributes = new Hashtable();
				state = 16;
			}
		}
		else if (state == 16) // looking for attributes or tag end
		{
			if (endsWith(buf, "/>")) // self closed tag found
			{
				handler.handleLink(tagName, attributes, true, null);
				tagName = null;
				attributes = null;

				if (tagStack.size() == 0)
				{
					handler.finish(); 
					state = 11;
				}
				else
				{
					state = 11;
				}
				buf.setLength(0);

			}
			else if (ch == '>') // tag end found. Element body follows
			{
				tagStack.push(tagName);
				state = 6;
				buf.setLength(0);
				text = "";
			}
			else if (Character.toLowerCase(ch) != Character.toUpperCase(ch)) // attribute name found
			{
				buf.setLength(0);
				buf.append(ch);
				state = 17;
			}
		}
		else if (state == 17) // looking for attribute finished or = (ending parameter name)
		{
			if (ch == '=')
			{
				// buf holds the name plus '='. A name ended by whitespace waits in state 18 for
				// '='.
				attrName = substringOf(buf, 0, buf.length() - 1);
				state = 19;
				buf.setLength(0);
			}
			else if (ch <= ' ')
			{
				attrName = substringOf(buf, 0, buf.length() - 1);

				state = 18;
			}
		}
		else if (state == 18)
		{
			if (ch == '=')
			{
				state = 19;
				buf.setLength(0);
			}
			else if (ch > ' ')
			{
				throw new IllegalArgumentException("Awaiting '=' in " + tagName + " " + attrName);
			}
		}
		else if (state == 19) // attribute name finished. Looking for " or '
		{
			if (ch == '"')
			{
				state = 20;
				buf.setLength(0);
			}
			else if (ch == '\'')
			{
				state = 21;
				buf.setLength(0);
			}
			else if (ch > ' ')
			{
				throw new IllegalArgumentException("Awaiting \" or ' in " + tagName + " " + attrName);
			}
		}
		else if (state == 20) // reading attribute value in double quotes
		{
			if (ch == '"')
			{
				// A repeated attribute name replaces the earlier value.
				attributes.put(attrName, unescapeEntities(substringOf(buf, 0, buf.length() - 1)));
				attrName = null;

				buf.setLength(0);
				state = 16;
			}
		}
		else if (state == 21) // reading attribute value in single quotes
		{
			if (ch == '\'')
			{
				attributes.put(attrName, unescapeEntities(substringOf(buf, 0, buf.length() - 1)));
				attrName = null;

				buf.setLength(0);
				state = 16;
			}
		}
		// 11: awaiting either a <!-- or the beginning of a closing or self-closed tag.
		else if (state == 11)
		{
			trimBuffer(buf);
			if (contentEquals(buf, "<"))
			{
				state = 12;
			}
			else if (buf.length() != 0)
			{
				throw new IllegalArgumentException("Expected beginning of tag found " + buf);

			}
		}
		// 12: got one <. Decide whether comment or closing tag or next element
		else if (state == 12)
		{
			trimBuffer(buf);
			if (contentEquals(buf, "<!--"))
			{
				state = 13;
			}
			else if (contentEquals(buf, "</"))
			{
				state = 14;
			}
 			else if (buf.length() == 2 && Character.toLowerCase(ch) != Character.toUpperCase(ch))
 			{
 			    state = 15;
 			}
			else if (buf.length() > 4) 
			{
				throw new IllegalArgumentException("Found " + buf + " instead of tag");
			}
		}
		// 13: comment
		else if (state == 13)
		{
			if (endsWith(buf, "-->"))
			{
				state = 11;
				buf.setLength(0);
			}
		}
		// 14: closing tag (await end)
		else if (state == 14)
		{
			// This state is reached after a child element closed, so unlike state 10 there is no
			// pending open tag or text to report.
			if (ch == '>')
			{
				//closing tag
				String tag = substringOf(buf, 2, buf.length() - 1).trim();
				if (!tag.equals(tagStack.peek())) throw new IllegalArgumentException("End tag " + tag + " != expected tag " + tagStack.peek());

				String captured;
				// Capture ends at the close of the element whose open tag started it, which is
				// when the stack is back at captureDepth. The closing tag held in buf is then cut
				// off the captured text.
				if (capture != null && captureDepth == tagStack.size())
				{
					capture.setLength(capture.length() - buf.length());
					captured = capture.toString();
					capture = null;
				}
				else
				{
					captured = null;
				}

				tagStack.pop();
				handler.handleLink("/" + tag, null, false, captured);

				if (tagStack.size() == 0)
				{
					handler.finish(); 
					state = 11;
				}
				else
				{
					state = 11;
				}
				buf.setLength(0);
			}
		}

		// 6: reading body of element.
		else if (state == 6)
		{
			if (ch == '<')
			{
				// beginning of a potentially non-text tag
				text = text + unescapeEntities(substringOf(buf, 0, buf.length() - 1));
				buf.setLength(0);
				buf.append(ch);
				state = 7;
			}
			else if (capture != null)
			{
				// While capturing, body text is kept only in capture, so buf is emptied.
				buf.setLength(0);
			}
		}
		// 7: comment, closing tag, cdata, next element or text
		else if (state == 7)
		{
			if (contentEquals(buf, "<!--"))
			{
				state = 8;
			}
			else if (contentEquals(buf, "</"))
			{
				state = 10;
			}
			else if (contentEquals(buf, "<![CDATA["))
			{
				buf.setLength(0);
				state = 9;
			}
			else if (buf.length() == 2 && Character.toLowerCase(ch) != Character.toUpperCase(ch))
			{
				// At the first child's start, the parent's open tag is reported with null text,
				// and the text before the child is dropped. If the handler returns true, the raw
				// body markup is captured from this "<x" on.
				text = null;
				if (handler.handleLink(tagName, attributes, false, null))
				{
					capture = new StringBuffer(substringOf(buf, 0, 2));

					captureDepth = tagStack.size();
				}

				tagName = null;
				attributes = null;

				state = 15;
			}
			else if (buf.length() > 10)
			{
				throw new IllegalArgumentException("Found " + buf + " instead of tag or entity in body of " + tagName);
			}
		}
		// 10: closing tag end found. 
		else if (state == 10)
		{
			if (ch == '>')
			{
				// closing tag
				String tag = substringOf(buf, 2, buf.length() - 1).trim();
				if (!tag.equals(tagStack.peek())) throw new IllegalArgumentException("End tag " + tag + " != expected tag " + tagStack.peek());

				tagStack.pop();

				// An element without child elements has its open tag reported only now, together
				// with its text, and directly followed by its close.
				handler.handleLink(tagName, attributes, false, text);
				tagName = null;
				attributes = null;
				text = null;

				handler.handleLink("/" + tag, null, false, null);

				if (tagStack.size() == 0)
				{
					handler.finish(); 
					state = 11;
				}
				else
				{
					state = 11;
				}
				buf.setLength(0);
			}
		}
		// 8: within comment. await end
		else if (state == 8)
		{
			if (endsWith(buf, "-->"))
			{
				state = 6;
				buf.setLength(0);
			}
		}
		// 9: within cdata. await end
		else if (state == 9)
		{
			if (endsWith(buf, "]]>"))
			{
				// CDATA content is appended without entity resolution.
				text = text + substringOf(buf, 0, buf.length() - 3);
				state = 6;
				buf.setLength(0);
			}
		}
		// 23: after the xml
		else if (state == 23)
		{
			trimBuffer(buf);
			if (buf.length() != 0)
			{
				throw new IllegalArgumentException("Found " + buf + " after XML ends");

			}
		}

	}

	/**
	 * This shares state with parseBytes and feedByte, so input continues where earlier calls left
	 * off.
	 */
	public final void parseString(String source)
	{
		input = source;
		for (int i = 0; i < input.length(); ++i)
		{
			char ch = input.charAt(i);

			processChar(ch);

		}

	}

	/**
	 * Resolve only the most frequently used entities, but no more
	 * 
	 * @param orig the string to unescape, which might well be the empty string.
	 * @return string decoded
	 */
	public static String unescapeEntities(String orig)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < orig.length();)
		{
			int q = orig.indexOf('&', i);
			if (q < 0) q = orig.length();
			sb.append(orig.substring(i, q));
			i = q;
			if (orig.startsWith("&amp;", i))
			{
				sb.append('&');
				i += 5;
				continue;
			}
			if (orig.startsWith("&lt;", i))
			{
				sb.append('<');
				i += 4;
				continue;
			}
			if (orig.startsWith("&gt;", i))
			{
				sb.append('>');
				i += 4;
				continue;
			}
			if (orig.startsWith("&apos;", i))
			{
				sb.append("'");
				i += 6;
				continue;
			}
			if (orig.startsWith("&quot;", i))
			{
				sb.append("\"");
				i += 6;
				continue;
			}
			// This numeric reference becomes a plain hyphen, so it must be tested before the
			// general "&#" branch.
			if (orig.startsWith("&#8211;", i))
			{
				sb.append("-");
				i += 7;
				continue;
			}
			if (orig.startsWith("&nbsp;", i))
			{
				sb.append((char)160);
				i += 6;
				continue;
			}

			if (orig.startsWith("&#x", i))
			{
				int j = orig.indexOf(';', i);
				if (j < 0)
				{
					// no terminating ';': keep the '&' as plain text
					sb.append('&');
					i++;
					continue;
				}
				int ch = -1;
				try
				{
					// An unparsable number drops everything from '&' through the next ';',
					// wherever that ';' is. A value above 0xFFFF is truncated by the char cast.
					ch = Integer.parseInt(orig.substring(i + 3, j), 16);
				}
				catch (Exception e)
				{
					//ignore
				}
				if (ch != -1)
				{
					sb.append((char)ch);
					i = j + 1;
				}
				else
				{
					i = j + 1;
				}
				continue;
			}
			if (orig.startsWith("&#", i))
			{
				int j = orig.indexOf(';', i);
				if (j < 0)
				{
					// no terminating ';': keep the '&' as plain text
					sb.append('&');
					i++;
					continue;
				}
				int ch = -1;
				try
				{
					ch = Integer.parseInt(orig.substring(i + 2, j));
				}
				catch (Exception e)
				{
					//ignore
				}
				if (ch != -1)
				{
					sb.append((char)ch);
					i = j + 1;
				}
				else
				{
					i = j + 1;
				}
				continue;
			}

			// A lone '&' is kept, and i advances by one so the loop always progresses.
			if (orig.startsWith("&", i))
			{
				sb.append("&");
				i++;
				continue;
			}

		}
		return sb.toString();
	}

	/**
	 * Compares the buffer's tail in place, without building a String.
	 */
	private static boolean endsWith(StringBuffer sb, String ed)
	{
		int edLength = ed.length();
		int sbLength = sb.length();
		if (edLength > sbLength) return false;
		for (int i = 0; i < edLength; ++i)
		{
			if (ed.charAt(edLength - 1 - i) != sb.charAt(sbLength - 1 - i)) return false;
		}
		return true;

	}

	private static boolean contentEquals(StringBuffer sb, String ed)
	{
		int edLength = ed.length();
		int sbLength = sb.length();
		if (edLength != sbLength) return false;
		for (int i = 0; i < edLength; ++i)
		{
			if (ed.charAt(i) != sb.charAt(i)) return false;
		}
		return true;
	}

	/**
	 * Every char up to ' ', control chars included, counts as whitespace.
	 */
	private static void trimBuffer(StringBuffer sb)
	{
		while (sb.length() != 0 && sb.charAt(0) <= ' ')
		{
			sb.deleteCharAt(0);
		}
		while (sb.length() != 0 && sb.charAt(sb.length() - 1) <= ' ')
		{
			sb.deleteCharAt(sb.length() - 1);
		}

	}

	private static String substringOf(StringBuffer sb, int start, int end)
	{
		// end is exclusive; end < start throws NegativeArraySizeException.
		char[] chars = new char[end - start];
		sb.getChars(start, end, chars, 0);

		return new String(chars);
	}

	/*
	 * Try to decode the XML document's character encoding correctly.
	 * The byte array is first decoded as UTF-8, or as ISO Latin 1 if that fails.
	 * We then look for the string "<?" and then "?>" in the result. If we find it 
	 * and it contains the term encoding, we decode the given byte array again 
	 * using the stated encoding. If that encoding is not supported, the first 
	 * result is kept.
	 */
	public static String decodeBytes(byte[] fromTheNet)
	{
		String resultString = null;
        try {
			 resultString = TextUtils2.decodeUtf8WithoutBom(fromTheNet);
		}
		catch (Exception e) {
			// ignore, try decoding as Latin-1 instead 
			resultString = TextUtils2.decodeLatin1(fromTheNet);
		}
		
		int iStart = resultString.indexOf("<?");
		// If "?>" is absent, iEnd is 1. Only "<?" at index 0 then passes the check, and the tag is
		// just "<", which holds no encoding.
		int iEnd = resultString.indexOf("?>") + 2;
		if (iStart > -1 && iEnd > iStart)
		{
			String charset = null;
			String tag = resultString.substring(iStart, iEnd);
			int ienc = tag.indexOf("encoding");
			if (ienc > 0)
			{
				// Only a double-quoted encoding value is read; a single-quoted one leaves the
				// first decoding in place.
				int i = tag.indexOf("\"", ienc);
				int j = tag.indexOf("\"", i + 1);
				if (i > -1 && j > i)
				{
					charset = tag.substring(i + 1, j);
				}
			}
			if (charset != null)
			{
				try
				{
					// An unsupported charset throws, which keeps the first result.
					resultString = new String(fromTheNet, charset);
					if (resultString.length() > 0 && resultString.charAt(0) == '\uFEFF') resultString = resultString.substring(1);
				}
				catch (Exception e)
				{
					// ignore
				}
			}
		}
		return resultString;
	}
}
