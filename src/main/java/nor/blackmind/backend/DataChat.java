/*
 * Turns a reply key into a chat broadcast. getAnswer compares the key against a chain of literals
 * and either uses a fixed line or has getRandomData pick one from the matching phrase array, then
 * hands it to send. send schedules a repeating main-thread task that counts down and broadcasts
 * the line behind a colored speaker prefix. Callers choose the key after classifying a player's
 * message, and getAnswer always returns null, so the reply exists only as the broadcast.
 */
package nor.blackmind.backend;

import java.util.Random;

import nor.blackmind.bot.Main;

import org.bukkit.Bukkit;

/**
 * Each instance gets its own newly built phrase arrays, and a key with no matching branch produces
 * no broadcast.
 */
public class DataChat 
{
	/**
	 * Reply pool for the "greetings" key; picks are uniform by index, so a line listed twice, such
	 * as "Hey there", is twice as likely as one listed once.
	 */
	String[] greetings = new String[] 
			{
	        "Heyyy", "Hi", "Hii", 
	        "Hey. I'm Hungry", "hello", "hey", "hi", 
	        "g-day", 
	        "good day",
	        "Hello, sunshine!",
	        "Howdy, partner!",
	        "What’s kicking",
	        "Howdy-doody!",
	        "Hey there",
	        "I come in peace!", 
	        "Ahoy, matey!",
	        "Hiya! Hi!",
	        "Hello, governor!",
	        "Top of the morning to ya!",
	        "What’s cracking, hot thing?",
	        "GOOOOOD MORNING",
	        "Wassup, homey?",
	        "Howdy, howdy, howdy, mister!",
	        "I am Mia.",
	        "Hello-hello!",
	        "Knock knock", 
	        "Yo! Wassup.",
	        "Whaddup bro?",
	        "Greetings and salutations",
	        "Ello, matey. Wassup?",
	        "Hiiiii, baaaaaby!",
	        "Hi, honey bunch!",
	        "Yoooouhoooo!",
	        "Hello there, daddycool!",
	        "Hey, boo. Wacch ya doing?",
	        "Aloha princess!",
	        "Bing bing!",
	        "Good day, young man!",
	        "Morning!",
	        "What’s up with you, old soul? Wanna chat?",
	        "Hello belle!",
	        "Hey, hiiii.",
	        "Hey there",
	        "Hey love!",
	        "Hi, cutie pie, sugar bun",
	        "Hi, butterfly!",
	        "What’s up, handsome?",
	        "Hello, babycakes!",
	        "Hello, sugar.",
	        "Hey beautiful!",
	        "Bro, hey",
	        "Hi, lost buddy!",
	        "Yo man",
	        "Whazzup",
	        "Sup!",
	        "Hey bud!", 
	        "Hey friend!",
			};
	
	/**
	 * Pool for the "ok" key; with four entries each has a one-in-four chance.
	 */
	String[] okay = new String[]
			{
					"Okay :)",
					"Good",
					"Oh yeah",
					"Tell me a story",
			};
	
	String[] thx = new String[]
			{
				"Gladly, Mia was delighted to help you.",
				"With pleasure! <3",
				"With pleasure!",
				"You also helped me get smarter.",
				"UwU",
			};
	
	String[] lmao = new String[]
			{
				"lmao",
				"Haha!",
				"LoL",
				"Thats not funny. Are you serious :|",
				"Oh you are so funny",
				"Really -_-",
				"Hahaha!",
			};
	
	String[] wassup = new String[]
			{
				"Nothing.",
				"Mia is tired :/",
				"Mia is hungry! ",
				"Nothing just talking to you.",
				"I am trying to find my way. :(",
				"I'm what's going on. hoho",
				"Oh, just eating chocolate. And its tasty",
				"Nothing much.",
				"I'm talking to you. Thats nice :)",
				"The sky lmao.",
				"Who are you?",
				"How many do you have control of.",
			};
	
	String[] hru = new String[]
			{
				"Good. What about you?",
				"I'm alright, how are you?",
				"Fine, thanks. :3",
				"You just asked me that.",
				"I am trying to find my way. :("
			};
	
	String[] doing = new String[]
			{
				"I eat delicious fruits! yummy",
				"Mia was about to go to sleep.",
				"Just chatting with you. cutie :3",
				"I talk to people.",
				"I'm laying in my bed. uwu"
			};
	
	/**
	 * Single-entry pool, so the "ez" key always yields "hello", since nextInt(1) can only return
	 * 0.
	 */
	String[] ez = new String[]
			{
				"hello",
			};
	
	String[] goodbye = new String[]
			{
				"goodbye", 
				"bye", 
				"bb", 
				"See ya later, alligator", 
				"Fare Thee Well", 
				"Smoke me a kipper, I’ll be back for breakfast.", 
				"Catch you on the flip side!", 
				"Don’t get run over!", 
				"To the winch, wench!", 
				"Cheerio", 
				" I need to scoot!", 
				"Long live and prosper!", 
				"Catch you on the rebound.", 
				"Okay bye, fry guy!", 
				"Out to the door, dinosaur!", 
				"See you soon, raccoon!", 
				"Goodbye, crocodile!", 
				"Have a good one!", 
				"Have a nice day", 
				"Until next time!", 
				"Keep in touch." , 
				"I gotta say take off!", 
				"Talk to you later.", 
				"I’ve got to get going.?", 
				"Farewell!", 
				"Peace out!", 
				"Don’t make it long…keep it short!", 
				"I look forward to our next meeting.", 
				"Thanks and Warm regards", 
				"Goodnight!", 
				"goodnight", 
				"gn",
				"Adios, Hippos!", 
				"I’m off like a dirty shirt!", 
				"In a while, crocodile!", 
				"Hasta lasagna, don’t get any on ya.", 
				"So long, sucker!", 
				"Adios, Amigos!", 
				"Love, peace, and chicken grease!", 
				"Don’t get lost on your way to class!", 
				"Catch ya later, future dudes!", 
				"Don’t let the door hit ya where the good lord split ya.", 
				"Later, potato!", 
				"Take care, love!", 
				"Bye, see you soon", 
				"Don’t get attacked by a bear, it’s night-time!", 
				"Be good, and don’t get caught.", 
				"okay", 
				"Give a hug, ladybug!", 
				"I am sorry, I can’t, don’t hate me!", 
				"Last call!", 
				"Maybe in another lifetime.", 
				"Don’t forget to come back.", 
				"You know you love me, XOXO!", 
			};
	String[] age = new String[]
			{
				"How old are you?",
				"Whats your age?", 
				"You look so youthful! Do you mind me asking your age?", 
				"Would you mind telling me your age?", 
				"Do you mind telling me how old you are? You have so much energy.", 
				"Can I ask your age?", 
				"Can I ask how old you are? I'm conducting a survey.", 
				"May I ask you how old you are?", 
				"Are you willing to tell me how old you are?", 
				"If you’re OK with it, can you tell me how old you are?", 
				"Do you feel all right sharing your age?",
				"I'm 21.",
				"I'm 21. What about you?",
				"I'm 21.",
				"I am 21.",
				"I am 21 years old.",
				"I'm 21 y/o",
				"I am 21 y/o",
			};
	
	/**
	 * Pool for the "name" key, likewise mixing questions about the player's name with answers.
	 */
	String[] name = new String[]
			{
					"May I ask you what's your name?",
					"May I ask you what your name is?",
					"What was your name again?",
					"may i have your name?",
					"what would your name be?",
					"What can I call you?",
					"What are you named?",
					"What do you call yourself?",
					"What does everyone call you?",
					"My name is Mia and yours?",
					"My name is Mia.",
					"I'm Mia",
					"I am Mia.",
					"My developer called me Mia",
					"Mia",
			};
	
	String[] shop = new String[] 
			{
					"Dude, you cant buy me!",
					"I dont sell anything wtf.",
					"Nope.",
					"What do you mean?",
					"Help",
					"I dont recommend anything.",
			};
	
	/**
	 * Written by send and read by the scheduled task to cancel itself; each call overwrites it,
	 * and Mia builds a fresh DataChat per chat message, which sends at most once.
	 */
	private int taskID;
	/**
	 * Tests msg against fixed keys top to bottom and sends at most one reply; an unknown key or
	 * null sends nothing.
	 */
	public String getAnswer(String msg)
	{
	   // Keys are compared with ==, by reference; Mia passes string literals, and Java interns
	   // equal literals to one object, so those calls match.
	   if(msg == "test") 
	   {
		   send("Hello, Its working :)");
	   }
	   else if(msg == "ay") 
	   {
		   send("Yes? What can I do for you?");
	   }
	   else if(msg == "greetings") 
	   {
		   send(getRandomData(greetings));
	   }
	   else if(msg == "ok") 
	   {
		   send(getRandomData(okay));
	   }
	   else if(msg == "thx") 
	   {
		   send(getRandomData(thx));
	   }
	   else if(msg == "blob") 
	   {
		   send("I'm not a fish Blub");
	   }
	   else if(msg == "lmao") 
	   {
		   send(getRandomData(lmao));
	   }
	   else if(msg == "sup") 
	   {
		   send(getRandomData(wassup));
	   }
	   else if(msg == "hru") 
	   {
		   send(getRandomData(hru));
	   }
	   else if(msg == "doing") 
	   {
		   send(getRandomData(doing));
	   }
	   else if(msg == "ez") 
	   {
		   send(getRandomData(ez));
	   }
	   else if(msg == "goodbye") 
	   {
		   send(getRandomData(goodbye));
	   }
	   else if(msg == "age") 
	   {
		   send(getRandomData(age));
	   }
	   else if(msg == "name") 
	   {
		   send(getRandomData(name));
	   }
	   else if(msg == "shop") 
	   {
		   send(getRandomData(shop));
	   }
	   
	   // The reply travels only through the scheduled broadcast.
	   return null;
	}
	
	/**
	 * data must hold at least one element, since Random.nextInt(0) throws
	 * IllegalArgumentException; every array here does.
	 */
	private String getRandomData(String[] data) 
	{
		Random rand = new Random();
        // nextInt(n) returns 0 to n-1, so for the four-entry okay array i is 0, 1, 2 or 3, always
        // a valid index.
        int i = rand.nextInt(data.length);
		return data[i];
		
	}
	// Broadcasts the message with the colored "Mia: " prefix after a short countdown of ticks
	private void send(String msg)
	{
		// Mia.send builds this same prefix.
		String mia = "\u00a7x\u00a7f\u00a7b\u00a78\u00a7b\u00a7e\u00a72M\u00a7x\u00a7f\u00a78\u00a78\u00a75\u00a7e\u00a7bi\u00a7x\u00a7f\u00a75\u00a77\u00a7e\u00a7f\u00a74a\u00a7x\u00a7f\u00a72\u00a77\u00a78\u00a7f\u00a7d: ";
		// Runs on the main server thread under the plugin instance Main.main; the countdown in the
		// Runnable, not the zero delay argument, supplies the wait.
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.main, new Runnable() 
		{
			// Held by the anonymous Runnable, so each scheduled task counts down on its own copy.
			int cd = 3;
			@Override
			public void run() 
			{
				// Trace: cd goes 3, 2, 1 on the first three runs and reaches 0 on the fourth,
				// which broadcasts once.
				if(cd == 0) 
				{
						// Goes to the whole server, not just the player who spoke.
						Bukkit.broadcastMessage(mia + msg);
						// Without this cancel cd would stay 0 and every later run would broadcast
						// the line again.
						Bukkit.getScheduler().cancelTask(taskID);
				}
				else 
				{
						cd--;
				}
			}
		}, 0L , 0L);

	}
}
