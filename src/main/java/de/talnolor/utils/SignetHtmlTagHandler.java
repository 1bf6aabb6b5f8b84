/*
 * Lets a SignetTagListener take chosen tags while Android's Html.fromHtml parses markup. The
 * markup is wrapped in an outer SIGNET element, so Html calls handleTag right at the start. On
 * that first call the handler puts itself in place of the parser's content handler and from then
 * on sees every SAX event. Element starts and ends are offered to the listener first and go to the
 * original handler only when the listener declines. All other events are forwarded unchanged, so
 * text still lands in the Editable.
 */
package de.talnolor.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SignetHtmlTagHandler implements Html.TagHandler, ContentHandler {
	private final SignetTagListener spanHandler;

	/**
	 * One entry per open element since the swap: true when the listener took its start, so its end
	 * skips the original handler.
	 */
	private ArrayDeque<Boolean> tagStack = new ArrayDeque<>();
	private Editable editable;
	private ContentHandler delegate;

	private SignetHtmlTagHandler(SignetTagListener tagHandler) {
		spanHandler = tagHandler;
	}

	/**
	 * The outer SIGNET tag is unknown to Html, so Html calls handleTag on it and the swap happens
	 * before any of html is read. A zero-width space entity follows the tag.
	 */
	public static Spanned fromSignetHtml(String html, SignetTagListener signetTagHandler) {
		return Html.fromHtml(String.format(Locale.getDefault(),"<SIGNET>&#8203;%s</SIGNET>", html),
				null, new SignetHtmlTagHandler(signetTagHandler));
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// only the first call installs this handler in front of the original content handler
		if (delegate == null) {
			this.editable = output;
			delegate = xmlReader.getContentHandler();
			xmlReader.setContentHandler(this);
			// This false stands for the wrapping SIGNET, whose start already went through the
			// original handler, so its end is passed on too.
			tagStack.addLast(false);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
							 Attributes attributes) throws SAXException {
		// A start the listener takes never reaches the original handler.
		boolean handled = spanHandler.handleSignetTag(true, localName, editable, attributes);
		tagStack.addLast(handled);
		if (!handled) {
			delegate.startElement(uri, localName, qName, attributes);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		boolean handled = tagStack.removeLast();
		if (!handled) {
			delegate.endElement(uri, localName, qName);
		}
		// The listener hears every end, taken or not, after the original handler, so it must
		// ignore tags it does not own.
		spanHandler.handleSignetTag(false, localName, editable, null);
	}

	/**
	 * The remaining callbacks go straight to the original handler, which writes text and standard
	 * markup into the Editable.
	 */
	@Override
	public void setDocumentLocator(Locator locator) {
		delegate.setDocumentLocator(locator);
	}

	@Override
	public void startDocument() throws SAXException {
		delegate.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		delegate.endDocument();
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		delegate.startPrefixMapping(prefix, uri);
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
		delegate.endPrefixMapping(prefix);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		delegate.characters(ch, start, length);
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
		delegate.ignorableWhitespace(ch, start, length);
	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {
		delegate.processingInstruction(target, data);
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
		delegate.skippedEntity(name);
	}
}
