package com.melremex.covertsecuritysystems.entities;

import org.w3c.dom.Element;

/**
 * The texts used to recommend the business: by SMS, by email and on Facebook; "refid" in them
 * stands for the user's referral code.
 */
public class EnReferral {
	private final String sms, specialoffer;
	private final Message email, facebook;

	EnReferral(Element e) {
		sms = e.getAttribute("sms");
		specialoffer = e.getAttribute("specialoffer");
		// child() gives an empty element when the tag is missing, so both Messages are always
		// built and read empty strings, never null.
		email = new Message(MasterDataInstance.child(e, "email"));
		facebook = new Message(MasterDataInstance.child(e, "facebook"));
	}

	public String getSms() {
		return sms;
	}

	public String getSpecialoffer() {
		return specialoffer;
	}

	public Message getEmail() {
		return email;
	}

	public Message getFacebook() {
		return facebook;
	}

	/**
	 * An email (subject, message) or a Facebook post (message, picture, link).
	 */
	public static class Message {
		private final String subject, message, picture, link;

		/**
		 * Both kinds read all four attributes; the ones a kind does not use stay empty.
		 */
		Message(Element e) {
			subject = e.getAttribute("subject");
			message = e.getAttribute("message");
			picture = e.getAttribute("picture");
			link = e.getAttribute("link");
		}

		public String getSubject() {
			return subject;
		}

		public String getMessage() {
			return message;
		}

		public String getPicture() {
			return picture;
		}

		public String getLink() {
			return link;
		}
	}
}
