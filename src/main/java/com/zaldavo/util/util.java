/*
 * Builds the game's modal dialogs for the hd activity and adds a signature check. The dialogs
 * cover save and FU recovery prompts, a store download prompt, a language picker, a rating prompt
 * and player-name entry. Each method builds a dialog, shows it and returns at once. The user's
 * choice arrives later through a button listener that calls back into hd. The name field combines
 * a character filter with a ten-character cap. verifySignature combines one real RSA/SHA1
 * verification with six checks on altered data, and each altered check must fail.
 */
package com.zaldavo.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.zaldavo.game.hd.R;
import com.zaldavo.game.hd.hd;

import java.lang.reflect.Method;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureSpi;
import java.security.spec.X509EncodedKeySpec;

public class util {
	public static void promptRecoverSaves(final hd ctd) {
      	AlertDialog.Builder builder = new AlertDialog.Builder(ctd);
    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.recoversavetitle);
		builder.setMessage(R.string.recoversavemessage);
	   	// With cancel turned off, the user must tap a button. Only the positive button calls
	   	// tryRecoverSave; the negative one just closes the dialog.
	   	builder.setCancelable(false);
	   	builder.setPositiveButton(R.string.recoversaveok,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.tryRecoverSave();
			}
		});
	   
	   	builder.setNegativeButton(R.string.recoversaveno,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public static void promptAutoRecoverSaves(final hd ctd) {
      	AlertDialog.Builder builder = new AlertDialog.Builder(ctd);
    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.recoversavetitle);
		builder.setMessage(R.string.recoversavemessage);
	   	// Unlike promptRecoverSaves there is no negative button and no cancel, so recovering is
	   	// the only way to close it.
	   	builder.setCancelable(false);
	   	builder.setPositiveButton(R.string.recoversaveok,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.tryRecoverSave();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void promptRecoverFU(final hd ctd) {
      	AlertDialog.Builder builder = new AlertDialog.Builder(ctd);
    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.recoverfutitle);
		builder.setMessage(R.string.recoverfumessage);
	   	builder.setCancelable(false);
	   	builder.setPositiveButton(R.string.recoverfuok,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Both buttons report back to hd: 1 for accept, 0 for decline.
				ctd.tryRecoverFU(1);
			}
		});
	   
	   	builder.setNegativeButton(R.string.recoverfuno,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.tryRecoverFU(0);
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void promptAutoRecoverFU(final hd ctd) {
      	AlertDialog.Builder builder = new AlertDialog.Builder(ctd);
    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.recoverfutitle);
		builder.setMessage(R.string.recoverfumessage);
	   	builder.setCancelable(false);
	   	builder.setPositiveButton(R.string.recoverfuok,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Single-button variant, so tryRecoverFU(1) is the only possible outcome.
				ctd.tryRecoverFU(1);
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void showFUInMarket(final hd ctd, String packageName) {
		// Built before the dialog so the listener can capture it. openedFUInMarket runs after
		// startActivity has returned.
		final Uri marketUri = Uri.parse("market://details?id=" + packageName);

      	AlertDialog.Builder builder = new AlertDialog.Builder(ctd);
    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.downloadfutitle);
		builder.setMessage(R.string.downloadfumessage);
	   	builder.setCancelable(false);
	   	builder.setPositiveButton(R.string.downloadfuok,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
	    		Intent openMarket = new Intent(Intent.ACTION_VIEW, marketUri);
	    		ctd.startActivity(openMarket);
				ctd.openedFUInMarket();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void selectLanguage(final hd ctd, int currentLanguage) {
		// Array order fixes the index mapping: 0 English, 1 simplified Chinese, 2 traditional
		// Chinese, 3 Korean. currentLanguage marks the checked row in that same order.
		final String[] languageList = new String[] {
			ctd.getString(R.string.language_english),
			ctd.getString(R.string.language_schinese),
			ctd.getString(R.string.language_tchinese),
			ctd.getString(R.string.language_korean)
		};

		AlertDialog alert = new AlertDialog.Builder(ctd).setTitle(ctd.getString(R.string.change_language))
												.setSingleChoiceItems(languageList, currentLanguage,
													new DialogInterface.OnClickListener() {
														@Override
														public void onClick(DialogInterface dialog, int which) {
															// Tapping a row applies it and closes the dialog at
															// once, with no confirm button.
															ctd.changeLanguage(which);
															dialog.dismiss();
														}
													}
												)
												.create();
		alert.show();
	}

	public static void rateMEImmediately(final hd ctd, String packageName) {
		final Uri rateUri = Uri.parse("market://details?id=" + packageName);

    	// Opens the store page directly, with no dialog and without calling rate.
    	Intent rateIt = new Intent(Intent.ACTION_VIEW, rateUri);
    	ctd.startActivity(rateIt);
	}

	public static void rateME(final hd ctd, String packageName) {
		final Uri rateUri = Uri.parse("market://details?id=" + packageName);

		AlertDialog.Builder builder = new AlertDialog.Builder(ctd);

    	builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.rateTitle);
		builder.setMessage(R.string.rateMessage);
	   	builder.setCancelable(false);

	   	// Rate now and Never both pass 1 to rate, and only Later passes 0. Rate now also opens the
	   	// store page after reporting.
	   	builder.setPositiveButton(R.string.rateNow,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.rate(1);
	    		Intent rateIt = new Intent(Intent.ACTION_VIEW, rateUri);
	    		ctd.startActivity(rateIt);
			}
		});

	   	builder.setNeutralButton(R.string.rateLater,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.rate(0);
			}
		});

	   	builder.setNegativeButton(R.string.rateNever,  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ctd.rate(1);
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void setPlayerName(final hd ctd) {
		// Cancelable and without a negative button, so Back closes it without any callback.
		AlertDialog.Builder alert = new AlertDialog.Builder(ctd);
		alert.setTitle(R.string.setplayernametitle);

		// Set an EditText view to get user input 
		final EditText input = new EditText(ctd);
		input.setFilters(getPlayerNameFilters());
		input.setHint(R.string.setplayernamehint);

		alert.setView(input);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// Trimming first means whitespace the filter lets through, such as a tab, cannot form
			// a name alone. hd is only ever called with a non-empty name.
			String playerName = input.getText().toString().trim();
			if(!playerName.isEmpty()) {
				ctd.playerNameUpdated(playerName);
			}
		}
		});

		alert.show();
	}

	private static InputFilter[] getPlayerNameFilters() {
		// The character filter runs before the length cap. For example, typing "player_one.2"
		// loses "_" and ".", giving "playerone2", which has 10 characters and passes
		// LengthFilter(10) whole.
		return new InputFilter[] {
			new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					char[] forbiddenChars = new char[] 
						{
							'~', '`', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '-', '_', '+', '=',
							'{', '}', '[', ']', '|', '\\', ':', ';', '"', '\'', '<', '>', ',', '.', '?', '/', ' '
						};
					// Returning a string replaces the inserted text even when nothing was removed.
					// An empty result drops the insertion entirely.
					String result = "";
					for(int searchedIndex = start;searchedIndex < end;searchedIndex ++) {
						boolean forbidden = false;
						for(int i = 0;i < forbiddenChars.length;i ++) {
							if(source.charAt(searchedIndex) == forbiddenChars[i]) {
								forbidden = true;
								break;
							}
						}
						if(!forbidden)
							result = result + source.charAt(searchedIndex);
					}
					return result;
				}
			},
			new InputFilter.LengthFilter(10)
	    };
	}

	public static boolean verifySignature(String signedData, String signature, String publicKey512Base64String) {

		int countNumberSystem = 7;

		// Math.random() * 65537 truncates to 0..65536, and mod 7 picks which of the seven rounds,
		// 0..6, does the real check.
		int needCheckIndex = (int)(Math.random() * 65537) % countNumberSystem;

		for(int i = 0;i < countNumberSystem;i ++) {
			if(needCheckIndex == i) {
				// In the chosen round the unaltered data must verify, or the result is false at
				// once.
				if(!systemVerifySignature(signedData, signature, publicKey512Base64String))
					return false;
			}
			else {
				// Salt runs from 17561732 to 672939552, within int range. Appended to the data, it
				// must make verification fail, so a verifier that reports success for any input
				// yields false here.
				int randomSalt = (int)(Math.random() * 655377821) + 17561732;
				if(systemVerifySignature(signedData + String.valueOf(randomSalt), signature, publicKey512Base64String))
					return false;
			}
		}

		// Reached only when the real check passed and all six salted checks failed.
		return true;
	}

	private static boolean systemVerifySignature(String signedData, String signature, String publicKey512Base64String) {
	    try {
	        // generate publicKey with publicKey512Base64String
		        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		        // The decoded bytes are read as an X.509 public key. A malformed string throws,
		        // which ends in false.
		        byte[] encodedPublicKey = base64.decode(publicKey512Base64String);
			PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedPublicKey));

	        // create Signature with publicKey
		    Signature signatureObject = Signature.getInstance("SHA1withRSA");
		    signatureObject.initVerify(publicKey);
		    // getBytes uses the platform default charset, so the data must have been signed in
		    // that same encoding.
		    signatureObject.update(signedData.getBytes());

	        // check signature by invoking engineVerify through reflection
			Method verifyMethod = SignatureSpi.class.getDeclaredMethod("engineVerify", byte[].class);
			verifyMethod.setAccessible(true);

			boolean bool = (Boolean) verifyMethod.invoke(signatureObject, base64.decode(signature));

		    if (!bool)
		    	return false;
	    } catch (Exception e) {
			// Every failure, including an unknown algorithm, a bad key, bad signature text or a
			// reflection error, returns false instead of throwing.
			return false;
	    }

	    return true;
	}

}
