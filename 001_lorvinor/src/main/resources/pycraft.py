# Init script: run at start and by /pycraft reinit. Loaded scripts define their own onWorldLoad and onChatReceive.

def onWorldLoad():
    pass

def onChatReceive(msg):
    pass

def parseConsole(text):
    """Runs what was typed after "/ ": a command of pyt.commandMap calls the function it names with the other words, any other text runs as Python."""
    words = text.split()
    if words and words[0] in pyt.commandMap:
        globals()[pyt.commandMap[words[0]]](*words[1:])
    else:
        exec compile(text, '<console>', 'single') in globals()
